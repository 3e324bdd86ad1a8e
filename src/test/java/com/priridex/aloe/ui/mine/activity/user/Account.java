package com.priridex.aloe.ui.mine.activity.user;

import android.app.Activity;
import android.support.design.R;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.priridex.aloe.TestUser;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.OpenType;
import com.priridex.aloe.bean.po.enums.VerifyCode;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.common.basebean.BaseResponse;

import org.robolectric.RuntimeEnvironment;

/**
 * What the login and account tests share: a user registered through the app's own requests,
 * typing and tapping on a screen, and the error, snackbar and dialog it shows.
 */
final class Account {

    /** How long a test waits for the server's answer (the machine may be busy). */
    static final long WAIT = 30000;

    private Account() {
    }

    /** Registers a new user with a password through the app's ApiService, in the session too. */
    static UserInfo register(String mobile, String pwd) {
        check(ServiceFactory.getService(272).getVerifyCode("v2",
                new BaseRequest<>(new VerifyReq(mobile, VerifyCode.REGISTER)).prepare()).blockingFirst());
        LoginVerifyReq req = request(mobile);
        req.setPwd(pwd);
        req.setValidateCode(TestUser.backend().lastCode(mobile));
        BaseResponse<UserInfo> response = ServiceFactory.getService(272).registerLogin("v2",
                new BaseRequest<>(req).prepare()).blockingFirst();
        check(response);
        UserSession.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(response.data);
        return response.data;
    }

    /** Whether the server takes this phone number and password. */
    static boolean passwordWorks(String mobile, String pwd) {
        LoginVerifyReq req = request(mobile);
        req.setPwd(pwd);
        return ServiceFactory.getService(272).loginByPwd("v2", new BaseRequest<>(req).prepare()).blockingFirst().success();
    }

    private static LoginVerifyReq request(String mobile) {
        LoginVerifyReq req = new LoginVerifyReq();
        req.setMobile(mobile);
        req.setCid(PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication()));
        req.setHashKey("123456");
        req.setOpenId("123456");
        req.setOpenType(OpenType.PHONE);
        return req;
    }

    /** Logs out of the session (not of the server). */
    static void loggedOut() {
        TestUser.backend();
        UserSession.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
    }

    private static void check(BaseResponse response) {
        if (!response.success()) {
            throw new AssertionError(response.msg);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestUser.idle();
    }

    /** The error a TextInputLayout shows, or null. */
    static String error(Activity activity, int id) {
        CharSequence error = ((android.support.design.widget.TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Whether a dialog of this screen is showing. */
    static boolean dialogShown(FragmentActivity activity) {
        return dialog(activity) != null;
    }

    /** Taps the confirm button of the dialog this screen shows. */
    static void confirmDialog(FragmentActivity activity) {
        dialog(activity).getView().findViewById(com.priridex.aloe.R.id.tv_confirm).performClick();
        TestUser.idle();
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        TestUser.idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** The snackbar's text on this screen, or null. */
    static String snackbar(Activity activity) {
        TestUser.idle();
        View view = activity.findViewById(R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
