package com.priridex.aloe.ui.charge.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.api.ApiService;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.OrderType;
import com.priridex.aloe.bean.po.enums.PayChannel;
import com.priridex.aloe.bean.po.enums.PayStatus;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.request.order.SubscribeReq;
import com.priridex.aloe.bean.request.user.OrderPayReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.ui.mine.activity.order.ReserveDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J35-J37: a pile is reserved, the fee is left unpaid through the Ping++ stand-in, a paid booking
 * counts down and is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveFlowTest {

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
    public void reservingNeedsATimeAndATypeThenOpensPayment() {
        PreReserveActivity activity = Robolectric.buildActivity(PreReserveActivity.class,
                new Intent(app, PreReserveActivity.class).putExtra("SITE_ID", "S1001")).setup().get();
        Await.until(() -> ((TextView) activity.findViewById(R.id.tv_title)).length() > 0, 10000);

        activity.findViewById(R.id.lb_subscribe_pile).performClick();
        Await.until(() -> TestUser.findText(activity.getWindow().getDecorView(), app.getString(R.string.choose_correct_reserve_time)), 3000);
        activity.findViewById(R.id.rl_60_minute).performClick();
        activity.findViewById(R.id.lb_subscribe_pile).performClick();
        Await.until(() -> TestUser.findText(activity.getWindow().getDecorView(), app.getString(R.string.choose_charge_type)), 3000);

        activity.findViewById(R.id.rl_slow_charge).performClick();
        activity.findViewById(R.id.lb_subscribe_pile).performClick();
        Intent next = nextStarted(activity);
        assertEquals(ReservePayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, state(next.getStringExtra("BOOKING_NO")));
    }

    @Test
    public void aFeeLeftUnpaidThroughTheStandInCanBeCancelled() {
        String bookingNo = book("S1002");
        ReservePayActivity activity = Robolectric.buildActivity(ReservePayActivity.class,
                new Intent(app, ReservePayActivity.class).putExtra("BOOKING_NO", bookingNo)).setup().get();
        Await.until(() -> ((TextView) activity.findViewById(R.id.tv_left_time)).length() > 0, 10000);

        activity.findViewById(R.id.tv_pay).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null, 1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wei_xin).performClick();
        Await.until(() -> TestUser.backend().log().contains("payment for " + bookingNo + " reported unpaid"), 10000);
        assertEquals(2, state(bookingNo));

        activity.findViewById(R.id.tv_unsubscribe).performClick();
        Await.until(activity::isFinishing, 10000);
        assertEquals(-2, state(bookingNo));
    }

    @Test
    public void aPaidBookingCountsDownAndIsCancelled() {
        String bookingNo = book("S1004");
        OrderPayReq pay = new OrderPayReq();
        pay.setOrderNo(bookingNo);
        pay.setChannel(PayChannel.WX_NATIVE);
        api.payBooking("v2", auth, new BaseRequest<>(pay).prepare()).blockingFirst();
        api.payCallBack("v2", auth, new BaseRequest<>(new PayBackReq(bookingNo, PayStatus.PAY_YES, OrderType.RECHARGE_ORDER)).prepare()).blockingFirst();
        ReserveActivity activity = Robolectric.buildActivity(ReserveActivity.class,
                new Intent(app, ReserveActivity.class).putExtra("BOOKING_NO", bookingNo)).setup().get();
        TextView left = activity.findViewById(R.id.tv_left_time);
        Await.until(() -> left.length() > 0, 10000);
        String shown = left.getText().toString();
        Await.until(() -> !shown.equals(left.getText().toString()), 3000);

        activity.findViewById(R.id.ll_cancel_reserve).performClick();
        assertEquals(ReserveDetailActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(-2, state(bookingNo));
    }

    /** A booking of a slow pile at this site for 30 minutes, waiting for its fee. */
    private String book(String siteId) {
        SubscribeReq req = new SubscribeReq();
        req.setSiteId(siteId);
        req.setKeepTime(1800L);
        req.setPilePattern(1);
        return api.subscribePile("v2", auth, new BaseRequest<>(req).prepare()).blockingFirst().data.getPileSubscribe().getBookingOrderNo();
    }

    private int state(String bookingNo) {
        return api.getReserveDetail("v2", auth, new BaseRequest<>(new ReserveDetailReq(bookingNo)).prepare())
                .blockingFirst().data.getBookingDetail().getBookingOrderState();
    }

    private static Intent nextStarted(Activity activity) {
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        return shadowOf(activity).getNextStartedActivity();
    }
}
