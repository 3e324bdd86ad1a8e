/*
 * Declares a contract with one call, registerLogin, which sends a LoginVerifyReq and returns
 * UserInfo in a BaseResponse. The Presenter adds a LoadStateView, and the View receives the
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

public interface FragRegisterCContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<UserInfo>> registerLogin(Context context, LoginVerifyReq req);
    }

    interface View extends BaseView {
        /**
         * Gets the UserInfo payload, not the BaseResponse wrapper.
         */
        void registerLoginSuccess(UserInfo userInfo);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void registerLogin(Context context, LoginVerifyReq req, LoadStateView stateView);
    }

}
