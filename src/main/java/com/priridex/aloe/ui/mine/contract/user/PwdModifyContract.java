/*
 * Declares a contract with one call that sends a ModifyPwdReq and returns an untyped BaseResponse.
 * The Presenter takes the same request plus a LoadStateView.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.request.user.ModifyPwdReq;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface PwdModifyContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> modifyPwd(Context context, ModifyPwdReq req);
    }

    interface View extends BaseView {
        /**
         * The String given here cannot come from a typed payload, since modifyPwd's response
         * declares none.
         */
        void modifyPwdSuccess(String s);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void modifyPwd(Context context, ModifyPwdReq req, LoadStateView stateView);
    }

}
