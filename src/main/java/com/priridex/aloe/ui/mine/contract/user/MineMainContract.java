/*
 * Declares a contract for loading the user's info together with account data, and for a sign
 * request built from a SignReq. getUserInfoAndAcc takes only a Context and no request object.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.SignReq;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface MineMainContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<UserInfo>> getUserInfoAndAcc(Context context);
        Observable<BaseResponse> sign(Context context, SignReq signReq);
    }

    interface View extends BaseView {
        void getUserInfoAndAccSuccess(UserInfo userInfo);
        /**
         * Receives a String message, though the Model's sign response is an untyped BaseResponse.
         */
        void signSuccess(String message);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getUserInfoAndAcc(Context context, LoadStateView stateView);
        /**
         * Unlike getUserInfoAndAcc, this takes no LoadStateView.
         */
        public abstract void sign(Context context, SignReq signReq);
    }

}
