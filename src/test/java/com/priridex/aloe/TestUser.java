package com.priridex.aloe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priridex.aloe.api.ApiService;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.VerifyCode;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.charge.ChargeStartReq;
import com.priridex.aloe.bean.request.charge.PreChargeReq;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;

import backend.Backend;

/**
 * Test helper: a new user signed in by SMS code for each test, on the run's shared backend
 * replacement (ServiceFactory keeps its clients, so the URL must not change).
 */
public final class TestUser {

    private static int users;

    private TestUser() {
    }

    /** The run's shared backend replacement, which the app is pointed at. */
    public static Backend backend() {
        return Backend.shared();
    }

    /** Signs a new user in, as the SMS login does, and keeps it in the app's session. */
    public static synchronized UserInfo login(Context context) {
        Backend backend = backend();
        String mobile = String.format("1390%03d%04d", System.nanoTime() % 1000, ++users);
        ApiService api = ServiceFactory.getService(272);
        api.getVerifyCode("v2", new BaseRequest<>(new VerifyReq(mobile, VerifyCode.APP_PHONE_LOGIN)).prepare()).blockingFirst();
        LoginVerifyReq req = new LoginVerifyReq();
        req.setMobile(mobile);
        req.setValidateCode(backend.lastCode(mobile));
        UserInfo user = api.verifyLogin("v2", new BaseRequest<>(req).prepare()).blockingFirst().data;
        UserSession.getInstance(context).saveUserInfo(user);
        return user;
    }

    /** Locks the pile with this code for the signed-in user and starts charging until full. */
    public static String charge(Context context, String pileCode) {
        ApiService api = ServiceFactory.getService(272);
        String auth = UserSession.getInstance(context).getAuthorization();
        ChargeStartReq start = new ChargeStartReq();
        start.setOrderNo(api.lockPile("v2", auth, new BaseRequest<>(new PreChargeReq(pileCode)).prepare())
                .blockingFirst().data.getPileLock().getOrderNo());
        start.setOpType(ChargeStartReq.OperateType.FULL_CONTROL);
        start.setLimitData(ChargeStartReq.LimitData.LIMIT_TIME_FULL);
        return api.startCharge("v2", auth, new BaseRequest<>(start).prepare()).blockingFirst().data.getOrder().getOrderNo();
    }

    /** Whether a text view under root shows this text. */
    public static boolean findText(View root, String text) {
        return withText(root, text) != null;
    }

    /** The text view under root that shows this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
