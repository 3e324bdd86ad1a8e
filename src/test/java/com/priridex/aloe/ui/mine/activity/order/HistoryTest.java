/*
 * Gives the test user an order for "100201" that TestUser leaves stopped. The test opens the order
 * list and follows its first row through OrderRouteActivity, checking that the route carries that
 * order number and ends at PayOrderActivity.
 */
package com.priridex.aloe.ui.mine.activity.order;

import android.app.Application;
import android.content.Intent;

import com.priridex.aloe.TestUser;
import com.priridex.aloe.ui.charge.activity.PayOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * A row of the order history opens the screen that fits the order's state (here: waiting for
 * payment).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Test
    public void anUnpaidOrderInTheHistoryOpensPayment() {
        Application app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
        String orderNo = TestUser.stopped(app, "100201");

        // openFirstRow returns the intent the first row starts. The order-number check holds only
        // if the order just stopped is listed first.
        Intent route = TestUser.openFirstRow(Robolectric.buildActivity(OrderListActivity.class).setup().get());
        assertEquals(orderNo, route.getStringExtra("ORDER_NUM"));
        // OrderRouteActivity is built from the row's intent unchanged, and TestUser.next returns
        // the intent it starts next.
        Intent next = TestUser.next(Robolectric.buildActivity(OrderRouteActivity.class, route).setup().get());
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
    }
}
