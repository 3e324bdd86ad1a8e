/*
 * Each test signs in a new user in setUp and keeps its API client and authorization for calls made
 * straight to the backend. Orders are made either through the screens or through TestUser.charge
 * and TestUser.stopped, and outcomes are checked by reading the order back with order(). Every
 * test uses its own pile code, so a pile locked or charging in one test doesn't stand in another's
 * way on the shared backend. Charging time is moved forward with backend.advance instead of being
 * waited out.
 */
package com.priridex.aloe.ui.charge.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.pingplusplus.android.Pingpp;
import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.api.ApiService;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.coupon.Coupon;
import com.priridex.aloe.bean.po.enums.OrderStatus;
import com.priridex.aloe.bean.po.enums.OrderType;
import com.priridex.aloe.bean.po.enums.PayChannel;
import com.priridex.aloe.bean.po.enums.PayStatus;
import com.priridex.aloe.bean.po.order.OrderDetail;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.charge.PreChargeReq;
import com.priridex.aloe.bean.request.coupon.CouponListReq;
import com.priridex.aloe.bean.request.order.OrderDetailReq;
import com.priridex.aloe.bean.request.user.OrderPayReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.request.user.RechargeReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Await;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A charge is configured and started, runs, is stopped and billed, then paid (the Ping++
 * stand-in leaves it unpaid; a success result, delivered here, or the balance, with a coupon, opens
 * the pay-success screen) and rated.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeFlowTest {

    private Application app;
    private Backend backend;
    private ApiService api;
    private String auth;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        backend = TestUser.backend();
        // The login must come first: it stores the user in the session that the authorization
        // below is read from.
        TestUser.login(app);
        api = ServiceFactory.getService(272);
        auth = UserSession.getInstance(app).getAuthorization();
    }

    @Test
    public void preChargeNeedsAChargeTypeThenStartsCharging() {
        Intent intent = new Intent(app, PreChargeActivity.class).putExtra("PRE_CHARGE",
                api.lockPile("v2", auth, new BaseRequest<>(new PreChargeReq("100202")).prepare()).blockingFirst().data.getPileLock());
        PreChargeActivity activity = Robolectric.buildActivity(PreChargeActivity.class, intent).setup().get();
        // price and service fee in one, 1.1 + 0.6
        assertEquals("1.7", TestUser.text(activity, R.id.tv_price));
        // the default personal pay narrows from its laid-out width, not from 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second of looper time lets the width animation run, and a width still above 0
        // afterwards means it began from the laid-out width.
        assertTrue(activity.findViewById(R.id.rl_person_pay).getLayoutParams().width > 0);

        // Starting with no charge type picked must show the please-choose message and start
        // nothing.
        activity.findViewById(R.id.lb_start_charge).performClick();
        Await.until(() -> TestUser.findText(activity.getWindow().getDecorView(), app.getString(R.string.please_choose_charge_type)), 10000);

        // the time wheel starts at 0 h 30 min
        activity.findViewById(R.id.tv_charge_time).performClick();
        // Confirming the wheel without turning it accepts its starting value.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertEquals("0" + app.getString(R.string.hour) + " 30" + app.getString(R.string.minute),
                TestUser.text(activity, R.id.tv_charge_time));
        activity.findViewById(R.id.lb_start_charge).performClick();
        Intent next = TestUser.next(activity);
        assertEquals(ChargeActivity.class.getName(), next.getComponent().getClassName());
        // The order number handed to the charge screen is read back from the backend, which
        // already holds it as charging.
        assertEquals(OrderStatus.CHARGING.getStatus(), order(next.getStringExtra("ORDER_NUM")).getStateId());
    }

    @Test
    public void theLimitIsTheOneChosenInTheOpenMode() {
        Intent intent = new Intent(app, PreChargeActivity.class).putExtra("PRE_CHARGE",
                api.lockPile("v2", auth, new BaseRequest<>(new PreChargeReq("100203")).prepare()).blockingFirst().data.getPileLock());
        PreChargeActivity activity = Robolectric.buildActivity(PreChargeActivity.class, intent).setup().get();

        // 20 kWh picked, then the money tab: no limit is chosen there yet
        activity.findViewById(R.id.rl_ele_check).performClick();
        activity.findViewById(R.id.rl_20_kwh).performClick();
        // After 20 kWh is picked on the energy tab, the money tab is opened; the start below must
        // use this tab's limit, not the kWh one.
        activity.findViewById(R.id.rl_money_check).performClick();
        activity.findViewById(R.id.lb_start_charge).performClick();
        Await.until(() -> TestUser.findText(activity.getWindow().getDecorView(), app.getString(R.string.please_choose_charge_type)), 10000);

        // a typed 12 yuan charges 12 yuan's worth
        ((EditText) activity.findViewById(R.id.et_money)).setText("12");
        activity.findViewById(R.id.lb_start_charge).performClick();
        String orderNo = TestUser.next(activity).getStringExtra("ORDER_NUM");
        // A whole day of backend time lets the charge run well past 12 yuan's worth, so a total
        // within 0.05 of 12.0 shows the money limit ended it.
        backend.advance(24 * 3600 * 1000L);
        assertEquals(12.0, order(orderNo).getTotalMoney(), 0.05);
    }

    @Test
    public void stoppingAChargeBillsItAndOpensPayment() {
        String orderNo = TestUser.charge(app, "100401");
        // Thirty minutes of backend time, so the order has energy and a cost when it is stopped.
        backend.advance(30 * 60 * 1000L);
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class,
                new Intent(app, ChargeActivity.class).putExtra("ORDER_NUM", orderNo)).setup().get();
        // The energy text fills once the order has loaded, and the stop button is clicked only
        // after that.
        Await.until(() -> ((TextView) activity.findViewById(R.id.tv_cur_charge_ele)).length() > 0, 10000);

        activity.findViewById(R.id.lb_stop_charge).performClick();
        // Running the main looper shows the confirmation dialog before the latest dialog is read.
        TestUser.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent next = TestUser.next(activity);
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        OrderDetail billed = order(orderNo);
        assertEquals(OrderStatus.WAITING_FOR_PAY.getStatus(), billed.getStateId());
        // After thirty minutes of charging the bill must be above zero.
        assertTrue(billed.getTotalMoney() > 0);
    }

    @Test
    public void payingThroughTheStandInLeavesTheOrderUnpaidThenTheBalancePaysIt() {
        String orderNo = TestUser.stopped(app, "100402");
        // A balance of 50.0 covers the 12.0 left after the coupon, so the balance option can pay
        // later in this test.
        topUp(50.0);
        PayOrderActivity activity = payOrder(orderNo);

        activity.findViewById(R.id.lb_pay_order).performClick();
        TestUser.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wei_xin).performClick();
        // The backend logs the unpaid report for this order, and the state is read only after that
        // line appears.
        Await.until(() -> backend.log().contains("payment for " + orderNo + " reported unpaid"), 10000);
        assertEquals(OrderStatus.WAITING_FOR_PAY.getStatus(), order(orderNo).getStateId());

        // the 5.0 welcome coupon, picked twice, comes off the order's 17.0 once
        Coupon welcome = api.getCouponList("v2", auth, new BaseRequest<>(new CouponListReq(CouponListReq.CouponType.CAN_USE)).prepare())
                .blockingFirst().data.getCoupons().get(0);
        // The same coupon is picked twice: applied once, 17.0 - 5.0 gives 12.0, while applying it
        // twice would show 7.0.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.ll_coupon).performClick();
            Intent picker = shadowOf(activity).getNextStartedActivity();
            // The picker always receives the order's full 17.0, even on the second pick made after
            // the coupon is already applied.
            assertEquals(17.0, picker.getDoubleExtra("NEED_MONEY", 0), 0.001);
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("COUPON", welcome));
        }
        assertEquals("12.0", TestUser.text(activity, R.id.tv_sum));

        // the balance pays at once: no Ping++ step, the pay-success screen opens
        activity.findViewById(R.id.lb_pay_order).performClick();
        TestUser.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_balance).performClick();
        assertEquals(PaySuccessActivity.class.getName(), TestUser.next(activity).getComponent().getClassName());
        // The amount paid is the total after the coupon, 17.0 - 5.0 = 12.0.
        assertEquals(12.0, order(orderNo).getPayMoney(), 0.001);
    }

    @Test
    public void aBalanceOfExactlyTheTotalCanPay() {
        String orderNo = TestUser.stopped(app, "100404");
        // Tops up exactly the bill, so the balance equals the total: the edge case for whether the
        // balance is enough.
        topUp(order(orderNo).getTotalMoney());
        PayOrderActivity activity = payOrder(orderNo);

        activity.findViewById(R.id.lb_pay_order).performClick();
        TestUser.idle();
        // An enabled balance option means a balance equal to the total counts as enough.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_balance).isEnabled());
    }

    @Test
    public void aSuccessfulPaymentIsReportedAndOpensPaySuccess() {
        String orderNo = TestUser.stopped(app, "100403");
        PayOrderActivity activity = payOrder(orderNo);
        OrderPayReq pay = new OrderPayReq();
        pay.setOrderNo(orderNo);
        pay.setChannel(PayChannel.WX_NATIVE);
        // Registers a WeChat payment for the order on the backend first, so there is a payment for
        // the success result below to settle.
        api.requestOrderPay("v2", auth, new BaseRequest<>(pay).prepare()).blockingFirst();

        // what Ping++ would answer after a completed payment
        activity.onActivityResult(Pingpp.REQUEST_CODE_PAYMENT, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals(PaySuccessActivity.class.getName(), TestUser.next(activity).getComponent().getClassName());
        // The order reaches PAY_SUCCESS on the backend only after the screen reports the result,
        // so it is polled.
        Await.until(() -> order(orderNo).getStateId() == OrderStatus.PAY_SUCCESS.getStatus(), 10000);
    }

    @Test
    public void ratingNeedsAStar() {
        String orderNo = TestUser.stopped(app, "100501");
        PaySuccessActivity activity = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent(app, PaySuccessActivity.class).putExtra("ORDER_NUM", orderNo)).setup().get();
        // The order number fills once the order has loaded, and the rating is opened only after
        // that.
        Await.until(() -> ((TextView) activity.findViewById(R.id.tv_order_no)).length() > 0, 10000);

        activity.findViewById(R.id.tv_evaluate).performClick();
        TestUser.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.lb_submit_ev).performClick();
        // Submitting a rating without a star is refused with a toast asking for one.
        assertEquals(app.getString(R.string.enter_the_star), ShadowToast.getTextOfLatestToast());
    }

    /** Recharges the balance by amount, paid as Ping++ would report it. */
    private void topUp(double amount) {
        RechargeReq topUp = new RechargeReq();
        topUp.setAmount(amount);
        topUp.setChannel(PayChannel.WX_NATIVE);
        // A recharge order is created first, and its number is what the pay callback below marks
        // as paid, raising the balance by the amount.
        String rechargeNo = api.requestPay("v2", auth, new BaseRequest<>(topUp).prepare()).blockingFirst().data.getOrderNo();
        api.payCallBack("v2", auth, new BaseRequest<>(new PayBackReq(rechargeNo, PayStatus.PAY_YES, OrderType.RECHARGE_ORDER)).prepare()).blockingFirst();
    }

    private PayOrderActivity payOrder(String orderNo) {
        PayOrderActivity activity = Robolectric.buildActivity(PayOrderActivity.class,
                new Intent(app, PayOrderActivity.class).putExtra("ORDER_NUM", orderNo)).setup().get();
        // The order number fills once the order has loaded, and callers click the pay button only
        // after that.
        Await.until(() -> ((TextView) activity.findViewById(R.id.tv_order_no)).length() > 0, 10000);
        return activity;
    }

    private OrderDetail order(String orderNo) {
        // Each call sends a new request, so calls inside Await.until see every change on the
        // backend.
        return api.getOrderDetail("v2", auth, new BaseRequest<>(new OrderDetailReq(orderNo)).prepare()).blockingFirst().data.getOrder();
    }
}
