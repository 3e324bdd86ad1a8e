/*
 * Logs in with a password, given as a LoginVerifyReq, and returns the resulting UserInfo reply as
 * an Observable.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragLoginCContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class FragLoginCModel implements FragLoginCContract.Model {
    @Override
    public Observable<BaseResponse<UserInfo>> loginByPwd(Context context, LoginVerifyReq verifyReq) {
        // No authorization is sent. The request carries only "v2" and the prepared LoginVerifyReq.
        return ServiceFactory.getService(272).loginByPwd("v2",
                new BaseRequest(verifyReq).prepare()).compose(RxSchedulers.<BaseResponse<UserInfo>>ioToMain());
    }
}
