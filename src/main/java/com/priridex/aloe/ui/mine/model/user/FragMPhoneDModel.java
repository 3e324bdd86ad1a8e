/*
 * Backs the phone-change step with two requests. The change itself is sent with the session's
 * authorization, while the verification-code request is not.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.PhoneModifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragMPhoneDContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class FragMPhoneDModel implements FragMPhoneDContract.Model {
    @Override
    public Observable<BaseResponse> modifyPhone(Context context, PhoneModifyReq req) {
        // Needs a valid session, because the authorization read from UserSession identifies whose
        // phone is changed.
        return ServiceFactory.getService(272).modifyPhone("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare()).compose(RxSchedulers.<BaseResponse>ioToMain());
    }

    @Override
    public Observable<BaseResponse> getVerifyCode(Context context, VerifyReq verifyReq) {
        // Unlike modifyPhone, this sends no authorization, so a code can be requested whether or
        // not a session exists.
        return ServiceFactory.getService(272).getVerifyCode("v2",
                new BaseRequest(verifyReq).prepare()).compose(RxSchedulers.<BaseResponse>ioToMain());
    }

}
