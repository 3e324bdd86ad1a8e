/*
 * Runs the forgotten-old-password flow for a freshly registered user: request a code, type the one
 * the test backend recorded, enter a new password and submit. The first test checks that the
 * session keeps the user and that only the new password logs in. The second test checks the resend
 * countdown after going back from the password step.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.widget.TextView;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.app.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Await;
import backend.Backend;

import static com.priridex.aloe.ui.mine.activity.user.Account.click;
import static com.priridex.aloe.ui.mine.activity.user.Account.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A logged-in user who forgot the old password sets a new one with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetOldPwdActivityTest {

    @Test
    public void setsANewPasswordWithTheSmsCode() {
        Backend backend = TestUser.backend();
        String mobile = TestUser.newMobile();
        Account.register(mobile, "old111");
        ForgetOldPwdActivity activity = Robolectric.buildActivity(ForgetOldPwdActivity.class).setup().get();
        // Idling the main looper lets the screen fill in the current phone number before it is
        // read.
        TestUser.idle();
        assertEquals(mobile, TestUser.text(activity, R.id.tv_current_phone));

        click(activity, R.id.lb_get_verify);
        // The code field exists only once the code step is shown, so its appearance marks the
        // server's answer to the code request.
        Await.until(() -> activity.findViewById(R.id.pt_verify) != null, Account.WAIT);
        type(activity, R.id.pt_verify, backend.lastCode(mobile));
        Await.until(() -> activity.findViewById(R.id.et_pwd) != null, Account.WAIT);
        type(activity, R.id.et_pwd, "new222");
        click(activity, R.id.lb_register);

        // The activity finishing is the sign of success. Both password checks then go to the
        // server directly through Account.
        Await.until(activity::isFinishing, Account.WAIT);
        assertEquals(mobile, UserSession.getInstance(activity).getUserInfo().getMobile());
        assertTrue(Account.passwordWorks(mobile, "new222"));
        assertFalse(Account.passwordWorks(mobile, "old111"));
    }

    @Test
    public void theResendCountdownGoesOnFromWhereItStood() {
        Backend backend = TestUser.backend();
        String mobile = TestUser.newMobile();
        Account.register(mobile, "old111");
        ForgetOldPwdActivity activity = Robolectric.buildActivity(ForgetOldPwdActivity.class).setup().get();
        click(activity, R.id.lb_get_verify);
        Await.until(() -> activity.findViewById(R.id.pt_verify) != null, Account.WAIT);
        type(activity, R.id.pt_verify, backend.lastCode(mobile));
        Await.until(() -> activity.findViewById(R.id.et_pwd) != null, Account.WAIT);

        // back on the code step with two seconds left, resending opens two seconds later
        activity.leftTime = 2;
        activity.onBackPressed();
        TestUser.idle();
        TextView retry = activity.findViewById(R.id.tv_retry);
        // The 5000 ms limit leaves room over the two seconds left. A countdown that restarted from
        // a full minute would fail this wait.
        Await.until(retry::isEnabled, 5000);
        // and a resend closes it again for the next minute
        retry.performClick();
        // A fresh countdown reading 59 shows that the resend took effect, and while it runs the
        // retry button stays disabled.
        Await.until(() -> retry.getText().toString().startsWith("59"), Account.WAIT);
        assertFalse(retry.isEnabled());
    }
}
