/*
 * Sends the register-and-login request and returns the reply carrying the new user's UserInfo.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragRegisterCContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class FragRegisterCModel implements FragRegisterCContract.Model {
    @Override
    public Observable<BaseResponse<UserInfo>> registerLogin(Context context, LoginVerifyReq verifyReq) {
        // No authorization is passed. The LoginVerifyReq is wrapped and prepare()'d like the other
        // login requests.
        return ServiceFactory.getService(272).registerLogin("v2",
                new BaseRequest(verifyReq).prepare()).compose(RxSchedulers.<BaseResponse<UserInfo>>ioToMain());

    }
}
