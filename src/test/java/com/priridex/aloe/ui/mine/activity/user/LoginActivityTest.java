/*
 * Each test starts from a cleared session and a freshly built LoginActivity, then types and taps
 * through its fragments, waiting for the views each step adds. Codes are read back from the test
 * backend by phone number. Success is judged by the activity finishing with the user's mobile in
 * UserSession. The last test logs out on the server only, so the account screen finds the session
 * expired and its dialog leads back to LoginActivity.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.content.Intent;

import com.priridex.aloe.R;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.LogoutReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Await;
import backend.Backend;

import static com.priridex.aloe.ui.mine.activity.user.Account.click;
import static com.priridex.aloe.ui.mine.activity.user.Account.error;
import static com.priridex.aloe.ui.mine.activity.user.Account.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in by SMS code or by password, resetting a forgotten password from the login screen,
 * through LoginActivity's fragments against the backend replacement; and the way back to it when
 * the session has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Backend backend;
    private LoginActivity activity;

    /**
     * Runs before every test. loggedOut clears only the local session, so each test begins on the
     * login screen with no user, while accounts registered earlier stay on the server.
     */
    @Before
    public void setUp() {
        backend = TestUser.backend();
        Account.loggedOut();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestUser.idle();
    }

    @Test
    public void logsInWithTheSmsCode() {
        type(activity, R.id.et_phone, "12345678901");
        click(activity, R.id.lb_get_verify);
        // 12345678901 fails the screen's phone check, so the error shows on tl_input and the
        // backend records no code for that number.
        assertEquals(activity.getString(R.string.phone_no_validate), error(activity, R.id.tl_input));
        assertNull(backend.lastCode("12345678901"));

        String mobile = TestUser.newMobile();
        type(activity, R.id.et_phone, mobile);
        click(activity, R.id.lb_get_verify);
        Await.until(() -> activity.findViewById(R.id.pt_verify) != null, Account.WAIT);

        String code = backend.lastCode(mobile);
        // The wrong code is picked so that it differs from the real one: if the real code is
        // 000000, 111111 is typed, otherwise 000000.
        type(activity, R.id.pt_verify, code.equals("000000") ? "111111" : "000000");
        // A wrong code brings a snackbar and must leave the screen open and the session empty.
        Await.until(() -> Account.snackbar(activity) != null, Account.WAIT);
        assertFalse(activity.isFinishing());
        assertNull(UserSession.getInstance(activity).getUserInfo());

        // The field is emptied, then given the right code. Submission follows from typing alone,
        // with no button tap.
        type(activity, R.id.pt_verify, "");
        type(activity, R.id.pt_verify, code);
        Await.until(activity::isFinishing, Account.WAIT);
        UserInfo user = UserSession.getInstance(activity).getUserInfo();
        assertEquals(mobile, user.getMobile());
        assertTrue(UserSession.getInstance(activity).getAuthorization().startsWith("Bearer "));
    }

    @Test
    public void logsInWithThePassword() {
        String mobile = TestUser.newMobile();
        Account.register(mobile, "secret1");
        Account.loggedOut();

        // tv_user_static_pwd switches to the password fragment. Idling lets its views be added
        // before they are looked up.
        click(activity, R.id.tv_user_static_pwd);
        TestUser.idle();
        type(activity, R.id.et_phone, mobile);
        click(activity, R.id.lb_login);
        // An empty password is refused on the screen with pwd_not_null on tl_input_pwd.
        assertEquals(activity.getString(R.string.pwd_not_null), error(activity, R.id.tl_input_pwd));

        type(activity, R.id.cv_pwd, "secret2");
        click(activity, R.id.lb_login);
        // A wrong password shows a different error on the same field. Waiting for a non-null error
        // other than pwd_not_null tells the server's refusal apart from the empty-field check.
        Await.until(() -> error(activity, R.id.tl_input_pwd) != null
                && !activity.getString(R.string.pwd_not_null).equals(error(activity, R.id.tl_input_pwd)), Account.WAIT);
        assertNull(UserSession.getInstance(activity).getUserInfo());

        type(activity, R.id.cv_pwd, "secret1");
        click(activity, R.id.lb_login);
        Await.until(activity::isFinishing, Account.WAIT);
        assertEquals(mobile, UserSession.getInstance(activity).getUserInfo().getMobile());
    }

    @Test
    public void resetsAForgottenPasswordAndLogsIn() {
        String mobile = TestUser.newMobile();
        Account.register(mobile, "secret1");
        Account.loggedOut();

        click(activity, R.id.tv_user_static_pwd);
        TestUser.idle();
        // From the password fragment, tv_forget_pwd opens the reset flow, which uses the same
        // et_phone and pt_verify ids.
        click(activity, R.id.tv_forget_pwd);
        TestUser.idle();
        type(activity, R.id.et_phone, mobile);
        click(activity, R.id.lb_get_verify);
        Await.until(() -> activity.findViewById(R.id.pt_verify) != null, Account.WAIT);
        type(activity, R.id.pt_verify, backend.lastCode(mobile));
        // lb_register appearing marks the password step of the reset flow.
        Await.until(() -> activity.findViewById(R.id.lb_register) != null, Account.WAIT);
        type(activity, R.id.et_pwd, "secret9");
        click(activity, R.id.lb_register);

        Await.until(activity::isFinishing, Account.WAIT);
        assertEquals(mobile, UserSession.getInstance(activity).getUserInfo().getMobile());
        assertTrue(Account.passwordWorks(mobile, "secret9"));
        assertFalse(Account.passwordWorks(mobile, "secret1"));
    }

    @Test
    public void anExpiredSessionLeadsBackToTheLoginScreen() {
        // TestUser.login puts a user back into the session that setUp cleared. The logout call
        // then goes straight to the server, so the session holds a token the server no longer
        // accepts.
        UserInfo user = TestUser.login(RuntimeEnvironment.getApplication());
        ServiceFactory.getService(272).logout("v2", UserSession.getInstance(activity).getAuthorization(),
                new BaseRequest<>(new LogoutReq(user.getAccessToken())).prepare()).blockingFirst();

        MineMainActivity home = Robolectric.buildActivity(MineMainActivity.class).setup().get();
        // The account screen meets the refused token and the session is cleared. Confirming the
        // dialog that follows must start LoginActivity.
        Await.until(() -> UserSession.getInstance(home).getUserInfo() == null, Account.WAIT);
        Account.confirmDialog(home);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
