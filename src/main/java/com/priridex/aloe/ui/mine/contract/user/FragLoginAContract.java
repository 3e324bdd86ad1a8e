/*
 * Declares a contract for a single verification-code request: the Model returns an Observable of a
 * BaseResponse, the Presenter adds a LoadStateView to the same arguments, and the View is told of
 * success.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface FragLoginAContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> getVerifyCode(Context context, VerifyReq verifyReq);
    }

    interface View extends BaseView {
        /**
         * Takes no arguments, which fits the raw BaseResponse with no payload type that the Model
         * returns.
         */
        void getVerifyCodeSuccess();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getVerifyCode(Context context, VerifyReq verifyReq, LoadStateView stateView);
    }

}
