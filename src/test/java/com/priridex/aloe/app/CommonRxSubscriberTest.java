package com.priridex.aloe.app;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.priridex.aloe.R;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.ui.main.activity.GuideActivity;
import com.priridex.aloe.ui.mine.activity.user.LoginActivity;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxManager;

import io.reactivex.functions.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reply check every request goes through: code 21 (session expired) ends the session and
 * leads to the login screen; other replies reach the presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonRxSubscriberTest {

    private final List<Object> replies = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    @Test
    public void anExpiredSessionIsClearedAndLeadsToLogin() throws Exception {
        // DialogHelper builds its session dialog once a process, with the first caller's context;
        // start from none, as a new process does, whatever ran before in this JVM.
        Field once = DialogHelper.class.getDeclaredField("dialog");
        once.setAccessible(true);
        once.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        GuideActivity screen = Robolectric.buildActivity(GuideActivity.class).setup().get();
        UserSession.getInstance(app).saveUserInfo(new Gson().fromJson("{\"accessToken\":\"t-1\"}", UserInfo.class));
        final List<Boolean> timeouts = new ArrayList<>();
        new RxManager().on("SESSION_TIME_OUT", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean timeout) {
                timeouts.add(timeout);
            }
        });

        subscriber(screen).onNext(new BaseResponse<Object>(0, "ok", null));
        assertEquals(1, replies.size());
        assertEquals("Bearer t-1", UserSession.getInstance(app).getAuthorization());

        subscriber(screen).onNext(new BaseResponse<Object>(21, "expired", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies.size());
        assertEquals(1, errors.size());
        assertEquals("", UserSession.getInstance(app).getAuthorization());
        assertEquals(1, timeouts.size());

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private CommonRxSubscriber<BaseResponse<Object>> subscriber(GuideActivity screen) {
        return new CommonRxSubscriber<BaseResponse<Object>>(screen) {
            @Override
            public void _onNext(BaseResponse<Object> result) {
                replies.add(result);
            }

            @Override
            public void _onStart() {
            }

            @Override
            public void _onError(String msg) {
                errors.add(msg);
            }
        };
    }
}
