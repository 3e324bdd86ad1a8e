package com.priridex.aloe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priridex.aloe.R;
import com.priridex.aloe.api.ApiService;
import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.VerifyCode;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.charge.ChargeDetailReq;
import com.priridex.aloe.bean.request.charge.ChargeStartReq;
import com.priridex.aloe.bean.request.charge.PreChargeReq;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;

import java.util.concurrent.atomic.AtomicReference;

import backend.Await;
import backend.Backend;
import io.reactivex.Observable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a new user signed in by SMS code for each test, on the run's shared backend
 * replacement (ServiceFactory keeps its clients, so the URL must not change), its charges, and
 * what the tests read off a screen.
 */
public final class TestUser {

    private static int users;

    private TestUser() {
    }

    /** The run's shared backend replacement, which the app is pointed at. */
    public static Backend backend() {
        return Backend.shared();
    }

    /** A new phone number on each call. */
    public static synchronized String newMobile() {
        return String.format("1390%03d%04d", System.nanoTime() % 1000, ++users);
    }

    /** Signs a new user in, as the SMS login does, and keeps it in the app's session. */
    public static UserInfo login(Context context) {
        Backend backend = backend();
        String mobile = newMobile();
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

    /** A charge on this pile, stopped after ten minutes: billed and waiting for payment. */
    public static String stopped(Context context, String pileCode) {
        String orderNo = charge(context, pileCode);
        backend().advance(10 * 60 * 1000L);
        ServiceFactory.getService(272).stopCharge("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(new ChargeDetailReq(orderNo)).prepare()).blockingFirst();
        return orderNo;
    }

    /** Runs what the main looper holds (fragment transactions, snackbars, bus events). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a model's answer, running the main looper meanwhile. */
    public static <T> T await(Observable<T> request) {
        AtomicReference<T> answer = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        request.subscribe(answer::set, error::set);
        Await.until(() -> answer.get() != null || error.get() != null, 10000);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return answer.get();
    }

    /** The intent of the next screen the activity starts. */
    public static Intent next(Activity activity) {
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the first row of a list screen once it shows; returns the intent of the screen it opens. */
    public static Intent openFirstRow(Activity list) {
        Await.until(() -> list.findViewById(R.id.ll_root) != null, 10000);
        list.findViewById(R.id.ll_root).performClick();
        return next(list);
    }

    /** The text of the view with this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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
