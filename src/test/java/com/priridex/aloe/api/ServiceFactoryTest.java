package com.priridex.aloe.api;

import android.content.Context;

import com.priridex.aloe.bean.po.enums.OpenType;
import com.priridex.aloe.bean.po.enums.VerifyCode;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.bean.response.user.SimpleInfo;
import com.priridex.aloe.ui.mine.model.user.FragLoginBModel;
import com.priridex.aloe.ui.mine.model.user.MineSettingModel;
import com.priridex.common.basebean.BaseResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.Await;
import backend.Backend;
import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Requests through the app's own models and ServiceFactory reach the backend replacement, which
 * aloe.api.baseUrl points the app at, and its answers come back as beans.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {

    @BeforeClass
    public static void startBackend() {
        Backend.shared();
    }

    private static <T> T await(Observable<T> request) {
        AtomicReference<T> answer = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        request.subscribe(answer::set, error::set);
        Await.until(() -> answer.get() != null || error.get() != null, 10000);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return answer.get();
    }

    @Test
    public void aModelsRequestGetsTheServersAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        FragLoginBModel model = new FragLoginBModel();
        String mobile = "13900000031";
        assertEquals(0, await(model.getVerifyCode(context, new VerifyReq(mobile, VerifyCode.APP_PHONE_LOGIN))).code);

        LoginVerifyReq req = new LoginVerifyReq();
        req.setMobile(mobile);
        req.setValidateCode(Backend.shared().lastCode(mobile));
        req.setOpenType(OpenType.PHONE);
        BaseResponse<UserInfo> res = await(model.verifyLogin(context, req));
        assertEquals(0, res.code);
        assertEquals(mobile, res.data.getMobile());
        assertNotNull(res.data.getAccessToken());
        assertFalse(res.data.getAccessToken().isEmpty());
    }

    @Test
    public void aRequestWithoutAValidTokenGetsSessionExpired() {
        BaseResponse<SimpleInfo> res = await(new MineSettingModel().getUserInfo(RuntimeEnvironment.getApplication()));
        assertEquals(21, res.code);
    }
}
