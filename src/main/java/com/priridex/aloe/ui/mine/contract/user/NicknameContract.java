/*
 * Declares a contract with one call that sends a NicknameReq and returns an untyped BaseResponse.
 * The Presenter adds a LoadStateView to the same arguments.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.request.user.NicknameReq;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface NicknameContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> modifyNickname(Context context, NicknameReq req);
    }

    interface View extends BaseView {
        /**
         * The String passed here cannot come from a typed payload, since modifyNickname declares
         * none.
         */
        void modifyNicknameSuccess(String s);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void modifyNickname(Context context, NicknameReq req, LoadStateView stateView);
    }
}
