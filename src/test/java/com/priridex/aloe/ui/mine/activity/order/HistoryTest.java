package com.priridex.aloe.ui.mine.activity.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.ui.charge.Wallet;
import com.priridex.aloe.api.ApiService;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.charge.ChargeDetailReq;
import com.priridex.aloe.ui.charge.activity.PayOrderActivity;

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
 * J39: a row of the order history opens the screen that fits the order's state (here: waiting for
 * payment).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private Application app;
    private ApiService api;
    private String auth;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Wallet.signIn(app);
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
