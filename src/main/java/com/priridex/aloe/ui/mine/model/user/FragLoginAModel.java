/*
 * Requests a verification code for the first login step and returns the reply as an Observable.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragLoginAContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class FragLoginAModel implements FragLoginAContract.Model {

    @Override
    public Observable<BaseResponse> getVerifyCode(Context context, VerifyReq verifyReq) {
        // Sends no authorization value, unlike the session-bound calls elsewhere. Only "v2" and
        // the prepared VerifyReq are passed.
        return ServiceFactory.getService(272).getVerifyCode("v2",
                new BaseRequest(verifyReq).prepare()).compose(RxSchedulers.<BaseResponse>ioToMain());
    }

}
