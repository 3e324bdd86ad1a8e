/*
 * Declares a contract with two calls: requesting a verification code, then logging in with a
 * LoginVerifyReq. Both Model calls return Observables of BaseResponse. Only the login carries a
 * typed UserInfo payload, which the View receives on success. The code request reports success
 * with no data.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface FragLoginBContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> getVerifyCode(Context context, VerifyReq verifyReq);
        Observable<BaseResponse<UserInfo>> verifyLogin(Context context, LoginVerifyReq loginVerifyReq);
    }

    interface View extends BaseView {
        void getVerifyCodeSuccess();
        void verifyLoginSuccess(UserInfo userInfo);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getVerifyCode(Context context, VerifyReq verifyReq, LoadStateView stateView);
        /**
         * The parameter is named verifyReq, but its type is LoginVerifyReq, the same request type
         * the Model's verifyLogin takes.
         */
        public abstract void verifyLogin(Context context, LoginVerifyReq verifyReq, LoadStateView stateView);
    }

}
