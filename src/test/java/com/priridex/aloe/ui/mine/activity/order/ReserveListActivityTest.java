/*
 * Books "S1005" through Wallet, cancels it, then follows the first row of the booking list through
 * ReserveRouteActivity into ReserveDetailActivity. Each hop's intent is taken from the activity
 * before it and used to build the next one. The detail screen must end on the same booking number.
 */
package com.priridex.aloe.ui.mine.activity.order;

import android.app.Application;
import android.content.Intent;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.ui.charge.Wallet;
import com.priridex.aloe.ui.charge.activity.ReserveRouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * A cancelled booking in the history is routed by its state to its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveListActivityTest {

    @Test
    public void aCancelledBookingInTheHistoryOpensItsDetail() {
        Application app = RuntimeEnvironment.getApplication();
        Wallet user = Wallet.signIn(app);
        String bookingNo = user.book("S1005");
        user.cancel(bookingNo);

        ReserveListActivity list = Robolectric.buildActivity(ReserveListActivity.class).setup().get();
        // The booking just cancelled has to be the first row, or the ORDER_NUM check below fails.
        Intent route = TestUser.openFirstRow(list);
        assertEquals(ReserveRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(bookingNo, route.getStringExtra("ORDER_NUM"));

        // The route intent is passed on as it is, so ReserveRouteActivity reads the same ORDER_NUM
        // and must choose ReserveDetailActivity for this cancelled booking.
        Intent detail = TestUser.next(Robolectric.buildActivity(ReserveRouteActivity.class, route).setup().get());
        assertEquals(ReserveDetailActivity.class.getName(), detail.getComponent().getClassName());
        ReserveDetailActivity shown = Robolectric.buildActivity(ReserveDetailActivity.class, detail).setup().get();
        assertEquals(bookingNo, TestUser.text(shown, R.id.tv_order_no));
    }
}
