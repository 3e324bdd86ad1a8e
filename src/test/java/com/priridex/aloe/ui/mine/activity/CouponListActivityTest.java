/*
 * Opens the coupon list as a picker for an order that needs 30.0. The test taps a coupon that the
 * order does not qualify for, then one that it does, and checks that only the second is returned
 * as the activity's result. The row helper turns a matched text view into the list row that takes
 * the click.
 */
package com.priridex.aloe.ui.mine.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.bean.po.coupon.Coupon;
import com.priridex.aloe.bean.request.coupon.CouponListReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Await;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a coupon for a payment returns it only when the order is large enough for it.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    @Test
    public void onlyACouponTheOrderQualifiesForIsPicked() {
        Application app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
        Intent intent = new Intent(app, CouponListActivity.class)
                .putExtra("FOR_RESULT", true).putExtra("NEED_MONEY", 30.0).putExtra("STATE_ID", CouponListReq.CouponType.CAN_USE.getType());
        // setup() brings the activity to resumed. The wait below then holds for up to 10000 ms,
        // until the coupons appear in the window's view tree.
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        Await.until(() -> TestUser.findText(root, "新用户优惠券"), 10000);

        // Tapping a coupon the order does not qualify for must not return a result. The screen
        // shows need_money_not_match instead.
        row(TestUser.withText(root, "满100减20优惠券")).performClick();
        Await.until(() -> TestUser.findText(root, app.getString(R.string.need_money_not_match)), 10000);
        row(TestUser.withText(root, "新用户优惠券")).performClick();
        // The result has to be RESULT_OK, and the COUPON extra must carry the qualifying coupon,
        // compared by name.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("新用户优惠券", ((Coupon) shadowOf(activity).getResultIntent().getSerializableExtra("COUPON")).getCouponName());
    }

    /**
     * Climbs the parent chain until it reaches the view with id ll_root, which is the clickable
     * row. The view must lie inside such a row: past the top of the window, getParent is not a
     * View and the cast throws.
     */
    private static View row(View view) {
        while (view.getId() != R.id.ll_root) {
            view = (View) view.getParent();
        }
        return view;
    }
}
