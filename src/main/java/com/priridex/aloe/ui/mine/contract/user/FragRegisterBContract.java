/*
 * Declares a contract for requesting a verification code and then checking it with a
 * ValidateCodeReq. Both Model calls return untyped BaseResponse Observables, and the Presenter
 * adds a LoadStateView to each.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.request.user.ValidateCodeReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface FragRegisterBContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> getVerifyCode(Context context, VerifyReq verifyReq);
        Observable<BaseResponse> validateCode(Context context, ValidateCodeReq req);
    }

    interface View extends BaseView {
        void getVerifyCodeSuccess();
        /**
         * Unlike getVerifyCodeSuccess, this callback takes a String, which cannot come from a
         * typed payload because validateCode's response declares none.
         */
        void validateCodeSuccess(String s);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getVerifyCode(Context context, VerifyReq verifyReq, LoadStateView stateView);
        public abstract void validateCode(Context context, ValidateCodeReq req, LoadStateView stateView);
    }


}
