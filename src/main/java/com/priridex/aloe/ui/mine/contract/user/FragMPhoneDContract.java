/*
 * Declares a contract with two calls: fetching a verification code and submitting a
 * PhoneModifyReq. Both return raw BaseResponse Observables with no typed payload, and the
 * Presenter mirrors each call with an added LoadStateView.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.request.user.PhoneModifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface FragMPhoneDContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> getVerifyCode(Context context, VerifyReq verifyReq);
        Observable<BaseResponse> modifyPhone(Context context, PhoneModifyReq req);
    }

    interface View extends BaseView {
        void getVerifyCodeSuccess();
        /**
         * Takes the phone number as a String, yet modifyPhone's response has no typed payload, so
         * the value must come from the request or the untyped response.
         */
        void modifyPhoneSuccess(String phone);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getVerifyCode(Context context, VerifyReq verifyReq, LoadStateView stateView);
        public abstract void modifyPhone(Context context, PhoneModifyReq req, LoadStateView stateView);
    }

}
