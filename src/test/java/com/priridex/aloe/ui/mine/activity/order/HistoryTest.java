package com.priridex.aloe.ui.mine.activity.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.api.ApiService;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.charge.ChargeDetailReq;
import com.priridex.aloe.bean.request.order.SubscribeReq;
import com.priridex.aloe.ui.charge.activity.PayOrderActivity;
import com.priridex.aloe.ui.charge.activity.ReservePayActivity;
import com.priridex.aloe.ui.charge.activity.ReserveRouteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J38-J39: a row of the order or booking history opens the screen that fits the state it is in
 * (here: waiting for payment).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private Application app;
    private ApiService api;
    private String auth;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
        api = ServiceFactory.getService(272);
        auth = UserSession.getInstance(app).getAuthorization();
    }

    @Test
    public void anUnpaidOrderInTheHistoryOpensPayment() {
        String orderNo = TestUser.charge(app, "100201");
        TestUser.backend().advance(10 * 60 * 1000L);
        api.stopCharge("v2", auth, new BaseRequest<>(new ChargeDetailReq(orderNo)).prepare()).blockingFirst();

        Intent route = openFirstRow(Robolectric.buildActivity(OrderListActivity.class).setup().get());
        assertEquals(orderNo, route.getStringExtra("ORDER_NUM"));
        Intent next = nextStarted(Robolectric.buildActivity(OrderRouteActivity.class, route).setup().get());
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnpaidBookingInTheHistoryOpensItsPayment() {
        SubscribeReq req = new SubscribeReq();
        req.setSiteId("S1005");
        req.setKeepTime(3600L);
        req.setPilePattern(1);
        api.subscribePile("v2", auth, new BaseRequest<>(req).prepare()).blockingFirst();

        Intent route = openFirstRow(Robolectric.buildActivity(ReserveListActivity.class).setup().get());
        assertEquals(ReserveRouteActivity.class.getName(), route.getComponent().getClassName());
        Intent next = nextStarted(Robolectric.buildActivity(ReserveRouteActivity.class, route).setup().get());
        assertEquals(ReservePayActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Intent openFirstRow(Activity list) {
        Await.until(() -> list.findViewById(R.id.ll_root) != null, 10000);
        list.findViewById(R.id.ll_root).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    private static Intent nextStarted(Activity activity) {
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        return shadowOf(activity).getNextStartedActivity();
    }
}
