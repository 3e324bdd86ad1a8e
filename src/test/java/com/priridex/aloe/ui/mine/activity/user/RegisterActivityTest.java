/*
 * Drives RegisterActivity through a real sign-up against the test backend. A fresh mobile number
 * receives an SMS code, and the code is read back from the backend and typed in. The register
 * button stays disabled until the agreement box is ticked. A short password is refused with a
 * snackbar and leaves the session empty. A valid password finishes the activity, stores the user
 * in UserSession and passes a later password check.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.widget.CheckBox;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Registering a new account, phone, SMS code and password, through RegisterActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registersWithAValidPasswordOnceTheAgreementIsTicked() {
        Backend backend = TestUser.backend();
        Account.loggedOut();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TestUser.idle();
        String mobile = TestUser.newMobile();
        type(activity, R.id.et_phone, mobile);
        click(activity, R.id.lb_get_verify);
        // The code field is looked up only after the request, so the wait covers the screen
        // changing once a code has been asked for.
        Await.until(() -> activity.findViewById(R.id.pt_verify) != null, Account.WAIT);
        type(activity, R.id.pt_verify, backend.lastCode(mobile));
        Await.until(() -> activity.findViewById(R.id.cb_agree) != null, Account.WAIT);

        assertFalse(activity.findViewById(R.id.lb_register).isEnabled());
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        assertTrue(activity.findViewById(R.id.lb_register).isEnabled());

        // "abc" is expected to fail the activity's password rule, which the snackbar text and the
        // still-empty session below confirm.
        type(activity, R.id.et_pwd, "abc");
        click(activity, R.id.lb_register);
        assertEquals(activity.getString(R.string.enter_right_password), Account.snackbar(activity));
        assertNull(UserSession.getInstance(activity).getUserInfo());

        type(activity, R.id.et_pwd, "abc123");
        click(activity, R.id.lb_register);
        // The activity finishing is the sign that registration went through.
        Await.until(activity::isFinishing, Account.WAIT);
        assertEquals(mobile, UserSession.getInstance(activity).getUserInfo().getMobile());
        assertTrue(Account.passwordWorks(mobile, "abc123"));
    }
}
