/*
 * Backs a registration step that checks a verification code and can request a new one. Neither
 * request sends session authorization, and the class keeps no state between them.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.ValidateCodeReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragRegisterBContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class FragRegisterBModel implements FragRegisterBContract.Model {
    @Override
    public Observable<BaseResponse> validateCode(Context context, ValidateCodeReq validateCodeReq) {
        // The reply is an untyped BaseResponse, so the subscriber judges the check by its code and
        // message.
        return ServiceFactory.getService(272).validateCode("v2",
                new BaseRequest(validateCodeReq).prepare()).compose(RxSchedulers.<BaseResponse>ioToMain());
    }

    @Override
    public Observable<BaseResponse> getVerifyCode(Context context, VerifyReq verifyReq) {
        // Same verification-code request as the login models use.
        return ServiceFactory.getService(272).getVerifyCode("v2",
                new BaseRequest(verifyReq).prepare()).compose(RxSchedulers.<BaseResponse>ioToMain());
    }
}
