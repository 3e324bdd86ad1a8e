package com.priridex.aloe.ui.mine.activity.order;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.priridex.aloe.R;
import com.priridex.aloe.ui.charge.Wallet;
import com.priridex.aloe.ui.charge.activity.ReserveRouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Await;

import static org.junit.Assert.assertEquals;

/**
 * J38: a cancelled booking in the history is routed by its state to its detail.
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
        Await.until(() -> list.findViewById(R.id.ll_root) != null, 10000);
        list.findViewById(R.id.ll_root).performClick();
        Intent route = Wallet.next(list);
        assertEquals(ReserveRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(bookingNo, route.getStringExtra("ORDER_NUM"));

        Intent detail = Wallet.next(Robolectric.buildActivity(ReserveRouteActivity.class, route).setup().get());
        assertEquals(ReserveDetailActivity.class.getName(), detail.getComponent().getClassName());
        ReserveDetailActivity shown = Robolectric.buildActivity(ReserveDetailActivity.class, detail).setup().get();
        assertEquals(bookingNo, ((TextView) shown.findViewById(R.id.tv_order_no)).getText().toString());
    }
}
