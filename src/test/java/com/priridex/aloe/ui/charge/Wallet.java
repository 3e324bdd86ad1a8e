package com.priridex.aloe.ui.charge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priridex.aloe.api.ApiService;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.VerifyCode;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.request.order.SubscribeReq;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;

import backend.Await;
import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the booking and wallet tests: a new user signed in by SMS code on the run's
 * shared backend replacement, calls made as that user, and a look through the views.
 */
public final class Wallet {

    private static int users;

    public final ApiService api;
    public final String auth;

    private Wallet(ApiService api, String auth) {
        this.api = api;
        this.auth = auth;
    }

    /** Signs a new user in, as the SMS login does, and keeps it in the app's session. */
    public static synchronized Wallet signIn(Context context) {
        Backend backend = Backend.shared();
        String mobile = String.format("1370%03d%04d", System.nanoTime() % 1000, ++users);
        ApiService api = ServiceFactory.getService(272);
        api.getVerifyCode("v2", new BaseRequest<>(new VerifyReq(mobile, VerifyCode.APP_PHONE_LOGIN)).prepare()).blockingFirst();
        LoginVerifyReq req = new LoginVerifyReq();
        req.setMobile(mobile);
        req.setValidateCode(backend.lastCode(mobile));
        UserInfo user = api.verifyLogin("v2", new BaseRequest<>(req).prepare()).blockingFirst().data;
        UserSession.getInstance(context).saveUserInfo(user);
        return new Wallet(api, UserSession.getInstance(context).getAuthorization());
    }

    /** Books a slow pile at this site for 30 minutes; the booking waits for its fee. */
    public String book(String siteId) {
        SubscribeReq req = new SubscribeReq();
        req.setSiteId(siteId);
        req.setKeepTime(1800L);
        req.setPilePattern(1);
        return api.subscribePile("v2", auth, new BaseRequest<>(req).prepare()).blockingFirst()
                .data.getPileSubscribe().getBookingOrderNo();
    }

    /** Cancels the booking, which frees its pile. */
    public void cancel(String bookingNo) {
        api.unSubscribePile("v2", auth, new BaseRequest<>(new ReserveDetailReq(bookingNo)).prepare()).blockingFirst();
    }

    /** The booking's state as the replacement holds it (2 waiting for pay, 0 reserving, -2 cancelled). */
    public int state(String bookingNo) {
        return api.getReserveDetail("v2", auth, new BaseRequest<>(new ReserveDetailReq(bookingNo)).prepare())
                .blockingFirst().data.getBookingDetail().getBookingOrderState();
    }

    /** The intent of the next screen the activity starts. */
    public static Intent next(Activity activity) {
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Whether a text view under the activity's window shows this text. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
