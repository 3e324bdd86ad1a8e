/*
 * Supports a login step that can both log in with a verification code and ask for a new code. Both
 * requests are sent without session authorization.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragLoginBContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class FragLoginBModel implements FragLoginBContract.Model {

    @Override
    public Observable<BaseResponse<UserInfo>> verifyLogin(Context context, LoginVerifyReq verifyReq) {
        // On success the reply carries a UserInfo. Storing it in the session is left to the
        // subscriber, since this method only returns the Observable.
        return ServiceFactory.getService(272).verifyLogin("v2",
                new BaseRequest(verifyReq).prepare()).compose(RxSchedulers.<BaseResponse<UserInfo>>ioToMain());
    }

    @Override
    public Observable<BaseResponse> getVerifyCode(Context context, VerifyReq verifyReq) {
        // Same unauthorized verification-code request as in FragLoginAModel and the other login
        // and register models.
        return ServiceFactory.getService(272).getVerifyCode("v2",
                new BaseRequest(verifyReq).prepare()).compose(RxSchedulers.<BaseResponse>ioToMain());
    }

}
