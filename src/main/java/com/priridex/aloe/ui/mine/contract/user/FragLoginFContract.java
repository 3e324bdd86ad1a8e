/*
 * Declares a contract with one call, forgetLogin, which sends a LoginVerifyReq and yields UserInfo
 * wrapped in a BaseResponse. The Presenter adds a LoadStateView, and the View receives the
 * UserInfo on success.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface FragLoginFContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<UserInfo>> forgetLogin(Context context, LoginVerifyReq loginVerifyReq);
    }

    interface View extends BaseView {
        /**
         * Uses the same LoginVerifyReq and UserInfo types as the verify-code and password login
         * contracts.
         */
        void forgetLoginSuccess(UserInfo userInfo);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void forgetLogin(Context context, LoginVerifyReq verifyReq, LoadStateView stateView);
    }


}
