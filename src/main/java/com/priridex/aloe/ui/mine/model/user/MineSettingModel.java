/*
 * Backs the settings contract with three authorized requests: logout, avatar upload and a
 * simple-info reload. Each reads its authorization from UserSession at call time, and the class
 * keeps no state. The avatar upload is the only call built with a different service factory
 * method.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.AvatarReq;
import com.priridex.aloe.bean.request.user.LogoutReq;
import com.priridex.aloe.bean.response.user.SimpleInfo;
import com.priridex.aloe.ui.mine.contract.user.MineSettingContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class MineSettingModel implements MineSettingContract.Model {

    @Override
    public Observable<BaseResponse> logout(Context context) {
        // Besides the authorization, the body carries the session's access token inside a
        // LogoutReq. Both values are read from UserSession when logout is called.
        return ServiceFactory.getService(272).logout("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest(new LogoutReq(UserSession.getInstance(context).getAccessToken())).prepare())
                .compose(RxSchedulers.<BaseResponse>ioToMain());
    }

    @Override
    public Observable<BaseResponse> uploadAvatar(Context context, AvatarReq avatarReq) {
        // The service comes from getServiceWithTimeout with 20000 as its timeout argument, not
        // from getService, so this upload gets its own timeout setting.
        return ServiceFactory.getServiceWithTimeout(272, 20000).uploadAvatar("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(avatarReq).prepare()).compose(RxSchedulers.<BaseResponse>ioToMain());
    }

    @Override
    public Observable<BaseResponse<SimpleInfo>> getUserInfo(Context context) {
        // Same parameterless simple-info request that MineMainModel chains, but returned on its
        // own without merging into UserInfo.
        return ServiceFactory.getService(272).getSimpleInfo("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest(new Object()).prepare()).compose(RxSchedulers.<BaseResponse<SimpleInfo>>ioToMain());
    }
}
