/*
 * Declares a contract for password login: the Model's loginByPwd emits a BaseResponse carrying
 * UserInfo, the Presenter takes the same request plus a LoadStateView, and the View gets the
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

public interface FragLoginCContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<UserInfo>> loginByPwd(Context context, LoginVerifyReq loginVerifyReq);
    }

    interface View extends BaseView {
        /**
         * Receives the UserInfo taken out of the BaseResponse, not the wrapper itself.
         */
        void loginByPwdSuccess(UserInfo userInfo);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loginByPwd(Context context, LoginVerifyReq verifyReq, LoadStateView stateView);
    }

}
