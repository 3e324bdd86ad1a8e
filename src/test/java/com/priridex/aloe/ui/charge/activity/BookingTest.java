/*
 * Each test signs in a new user through Wallet, drives the booking screens in Robolectric and
 * reads the booking's state back from the backend replacement through Wallet.state. Screens load
 * their data asynchronously, so each one is polled with Await.until before it is clicked or read.
 * payScreen and payByWeChat hold the steps two of the tests share, and the first test cancels its
 * booking so that its pile is free again.
 */
package com.priridex.aloe.ui.charge.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pingplusplus.android.Pingpp;
import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.bean.po.enums.ReserveStatus;
import com.priridex.aloe.ui.charge.Wallet;
import com.priridex.aloe.ui.mine.activity.order.ReserveDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Await;
import backend.Backend;

import static org.junit.Assert.assertEquals;

/**
 * A pile is booked from the site's booking page, its fee stays unpaid through the Ping++
 * stand-in until a result of "success" is delivered (here, by the test), and a paid booking counts
 * down and is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    private Application app;
    private Wallet user;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A new user for each test; its authorization is the one Wallet sends on every call.
        user = Wallet.signIn(app);
    }

    @Test
    public void bookingAPileNeedsATimeAndATypeThenOpensItsPayment() {
        PreReserveActivity activity = Robolectric.buildActivity(PreReserveActivity.class,
                new Intent(app, PreReserveActivity.class).putExtra("SITE_ID", "S1001")).setup().get();
        // The title fills only once the site has loaded, and clicks made before that would act on
        // an empty page.
        Await.until(() -> ((TextView) activity.findViewById(R.id.tv_title)).length() > 0, 10000);

        // Submitting with no time chosen must bring up the choose-a-time message instead of
        // booking.
        activity.findViewById(R.id.lb_subscribe_pile).performClick();
        Await.until(() -> TestUser.findText(activity.getWindow().getDecorView(), app.getString(R.string.choose_correct_reserve_time)), 10000);
        activity.findViewById(R.id.rl_quick_charge).performClick();
        activity.findViewById(R.id.rl_60_minute).performClick();
        // Quick piles cost 4.0 an hour here, so one hour comes to 4.0 yuan.
        assertEquals("4.0元/小时 x 1小时 = 4.0 元", TestUser.text(activity, R.id.tv_reserve_money));
        // a type changed after the time prices that time at the new type
        activity.findViewById(R.id.rl_slow_charge).performClick();
        assertEquals("2.0元/小时 x 1小时 = 2.0 元", TestUser.text(activity, R.id.tv_reserve_money));
        // Switched back to quick before submitting, so the booking made is a quick pile for one
        // hour.
        activity.findViewById(R.id.rl_quick_charge).performClick();
        activity.findViewById(R.id.lb_subscribe_pile).performClick();

        Intent next = TestUser.next(activity);
        assertEquals(ReservePayActivity.class.getName(), next.getComponent().getClassName());
        // The booking number handed to the pay screen is read back from the backend, which holds
        // it as waiting for payment until the fee is paid.
        assertEquals(ReserveStatus.WAIT_FOR_PAY.getStatus(), user.state(next.getStringExtra("BOOKING_NO")));
        // frees the pile: where a kind has no free pile, the page preselects the other and a time
        user.cancel(next.getStringExtra("BOOKING_NO"));
    }

    @Test
    public void aFeeLeftUnpaidThroughTheStandInCanBeCancelled() {
        // Wallet.book makes the booking without the UI, so this test starts at the pay screen.
        String bookingNo = user.book("S1002");
        ReservePayActivity activity = payScreen(bookingNo);
        // a slow pile is an AC pile (CurrentType 0)
        assertEquals(app.getString(R.string.CC) + " " + app.getString(R.string.pile_slow), ((TextView) activity.findViewById(R.id.tv_current_type)).getText().toString());

        payByWeChat(activity, bookingNo);
        // The WeChat attempt changed nothing on the backend: the booking still waits for payment.
        assertEquals(ReserveStatus.WAIT_FOR_PAY.getStatus(), user.state(bookingNo));

        activity.findViewById(R.id.tv_unsubscribe).performClick();
        // The state is read only after the pay screen begins finishing, which is the visible end
        // of the cancel.
        Await.until(activity::isFinishing, 10000);
        assertEquals(ReserveStatus.RESERVE_CANCEL.getStatus(), user.state(bookingNo));
    }

    @Test
    public void aFeePaidThroughPingppIsMarkedPaidAndTheBookingCountsDownUntilCancelled() {
        String bookingNo = user.book("S1004");
        ReservePayActivity pay = payScreen(bookingNo);
        payByWeChat(pay, bookingNo);

        // Delivers the payment result straight to the screen under Pingpp's request code, as a
        // completed payment would arrive.
        pay.onActivityResult(Pingpp.REQUEST_CODE_PAYMENT, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        Intent next = TestUser.next(pay);
        assertEquals(ReserveActivity.class.getName(), next.getComponent().getClassName());
        // The backend reaches RESERVING only after the screen reports the payment, which need not
        // happen at once, so this is polled.
        Await.until(() -> user.state(bookingNo) == ReserveStatus.RESERVING.getStatus(), 10000);

        ReserveActivity reserve = Robolectric.buildActivity(ReserveActivity.class, next).setup().get();
        TextView left = reserve.findViewById(R.id.tv_left_time);
        Await.until(() -> left.length() > 0, 10000);
        String shown = left.getText().toString();
        // The first remaining time shown is kept and the test waits for a different one, which
        // shows the countdown ticks and was not drawn just once.
        Await.until(() -> !shown.equals(left.getText().toString()), 10000);

        reserve.findViewById(R.id.ll_cancel_reserve).performClick();
        // Cancelling from the countdown opens the booking's detail screen, and by then the backend
        // already holds the booking as cancelled.
        Intent detail = TestUser.next(reserve);
        assertEquals(ReserveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ReserveStatus.RESERVE_CANCEL.getStatus(), user.state(bookingNo));
        // the fee was paid by WeChat, and the detail says so
        ReserveDetailActivity done = Robolectric.buildActivity(ReserveDetailActivity.class, detail).setup().get();
        Await.until(() -> app.getString(R.string.wei_xin).equals(TestUser.text(done, R.id.tv_pay_type)), 10000);
    }

    private ReservePayActivity payScreen(String bookingNo) {
        ReservePayActivity activity = Robolectric.buildActivity(ReservePayActivity.class,
                new Intent(app, ReservePayActivity.class).putExtra("BOOKING_NO", bookingNo)).setup().get();
        // The remaining time fills once the booking has loaded, and the tests act on the screen
        // only after that.
        Await.until(() -> ((TextView) activity.findViewById(R.id.tv_left_time)).length() > 0, 10000);
        return activity;
    }

    /** Pays the fee by WeChat from the pay sheet; the stand-in answers unpaid and the app reports it. */
    private static void payByWeChat(ReservePayActivity activity, String bookingNo) {
        activity.findViewById(R.id.tv_pay).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wei_xin).performClick();
        // The backend logs that this booking's payment came back unpaid; waiting for that line
        // means the attempt has finished before a caller reads the state.
        Await.until(() -> Backend.shared().log().contains("payment for " + bookingNo + " reported unpaid"), 10000);
    }
}
