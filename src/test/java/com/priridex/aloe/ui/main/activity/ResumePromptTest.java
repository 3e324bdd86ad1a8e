/*
 * Each test puts an order for the logged-in user into a set state through TestUser, then opens the
 * map home. It follows the home's prompt to the next screen and checks the ORDER_NUM extra. A
 * running charge must show the charge entry, which leads to ChargeActivity. A stopped order left
 * unpaid must raise a dialog whose confirm button leads to OrderDetailActivity.
 */
package com.priridex.aloe.ui.main.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.ui.charge.activity.ChargeActivity;
import com.priridex.aloe.ui.mine.activity.order.OrderDetailActivity;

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
 * The home offers to go back to a running charge, and prompts for an unpaid order.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumePromptTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both homes must start logged in, so the order lookups run for this user.
        TestUser.login(app);
    }

    @Test
    public void aRunningChargeIsOfferedFromTheHome() {
        // The returned number is what the home must pass on when the entry is clicked.
        String orderNo = TestUser.charge(app, "100301");
        MapMainActivity home = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        View entry = home.findViewById(R.id.ll_charge);
        // The entry is not visible at first; poll up to 10 s for the home to show it.
        Await.until(() -> entry.getVisibility() == View.VISIBLE, 10000);

        entry.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNo, next.getStringExtra("ORDER_NUM"));
    }

    @Test
    public void anUnpaidOrderIsPromptedAtStart() {
        String orderNo = TestUser.stopped(app, "100401");
        MapMainActivity home = Robolectric.buildActivity(MapMainActivity.class).setup().get();
        // Needs both a dialog and the unpaid-order text in its view tree, so some other dialog
        // cannot satisfy the wait.
        Await.until(() -> ShadowDialog.getLatestDialog() != null
                && TestUser.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.have_no_pay_order)), 10000);

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNo, next.getStringExtra("ORDER_NUM"));
    }
}
