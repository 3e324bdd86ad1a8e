/*
 * Tests the account home. The open helper stores a user with no help URL, builds MineMainActivity
 * and waits until the session's user has a help URL again, which marks the server's account as
 * loaded. The tests then read the profile figures from the views. They check in once and see a
 * second check-in the same day refused. They also open the help page before and after a session
 * timeout.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.app.Application;
import android.content.Intent;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.SignReq;
import com.priridex.aloe.ui.main.activity.MainWebActivity;
import com.priridex.aloe.ui.mine.model.user.MineMainModel;
import com.priridex.common.rx.RxBus;
import com.priridex.common.widget.CommonToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Await;
import backend.Backend;

import static com.priridex.aloe.TestUser.await;
import static com.priridex.aloe.TestUser.login;
import static com.priridex.aloe.TestUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My account home, the daily check-in and the help centre, through MineMainActivity against the
 * backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MineMainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the screen on the session's user and waits for the account, profile and help link. */
    private MineMainActivity open(UserInfo user) {
        // Clearing helperUrl turns its return into the signal that the server's account has
        // replaced the stored user.
        user.setHelperUrl(null);
        UserSession.getInstance(app).saveUserInfo(user);
        MineMainActivity activity = Robolectric.buildActivity(MineMainActivity.class).setup().get();
        Await.until(() -> UserSession.getInstance(app).getUserInfo().getHelperUrl() != null, 10000);
        return activity;
    }

    @Test
    public void showsTheAccountFromTheServer() {
        UserInfo user = login(app);
        // Nulled money and points must come out as zero: the points text reads "0", and the
        // balance reads 0.0 followed by the yuan string, since 0.0 plus a string gives "0.0" and
        // that text. The session's money must be Double 0.
        user.setMoney(null);
        user.setPoint(null);
        MineMainActivity activity = open(user);
        assertEquals(user.getNickName(), text(activity, R.id.tv_username));
        assertEquals("0", text(activity, R.id.tv_integration));
        assertEquals(0.0 + activity.getString(R.string.yuan), text(activity, R.id.tv_person_balance));
        assertEquals(user.getCouponQty() + activity.getString(R.string.sheet), text(activity, R.id.tv_coupon));
        assertEquals(Double.valueOf(0), UserSession.getInstance(app).getUserInfo().getMoney());

        CommonToolBar toolbar = activity.findViewById(R.id.toolbar);
        // The setting item is triggered through the toolbar's menu with flag 0, and it must start
        // SettingActivity.
        toolbar.getMenu().performIdentifierAction(R.id.menu_setting, 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksInOncePerDay() {
        // the session kept from yesterday says checked; the server's account says not yet today
        UserInfo user = login(app);
        user.setIsChecked(1);
        MineMainActivity activity = open(user);
        // Although the stored user says checked, the sign row stays clickable, so the server's
        // not-yet value is what the screen follows.
        assertTrue(activity.findViewById(R.id.ll_sign).isClickable());
        activity.findViewById(R.id.ll_sign).performClick();
        // After one check-in the points read 1, the session records isChecked 1 and the row stops
        // taking clicks.
        Await.until(() -> text(activity, R.id.tv_integration).equals("1"), 10000);
        assertEquals(1, UserSession.getInstance(app).getUserInfo().getIsChecked());
        assertFalse(activity.findViewById(R.id.ll_sign).isClickable());

        // A second sign sent directly through MineMainModel must get a non-zero code, because the
        // server refuses a repeat.
        assertNotEquals(0, await(new MineMainModel().sign(app, new SignReq())).code);
        // Reopening with the session's user must show the same 1 point and a row that cannot be
        // clicked.
        MineMainActivity again = open(UserSession.getInstance(app).getUserInfo());
        assertEquals("1", text(again, R.id.tv_integration));
        assertFalse(again.findViewById(R.id.ll_sign).isClickable());
    }

    @Test
    public void opensTheHelpPageTheServerNames() {
        MineMainActivity activity = open(login(app));
        activity.findViewById(R.id.ll_helper_center).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainWebActivity.class.getName(), next.getComponent().getClassName());
        // The help link is the helper URL the server sent: the backend's base URL plus pages/help.
        assertEquals(Backend.shared().baseUrl() + "pages/help", next.getStringExtra("WEB_URL"));

        // once the session has expired the link opens nothing
        UserSession.getInstance(app).clearUserInfo();
        // The cleared session plus the SESSION_TIME_OUT event on RxBus put the screen in its
        // expired state. Idling delivers the event before the click.
        RxBus.getInstance().post("SESSION_TIME_OUT", true);
        TestUser.idle();
        activity.findViewById(R.id.ll_helper_center).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
