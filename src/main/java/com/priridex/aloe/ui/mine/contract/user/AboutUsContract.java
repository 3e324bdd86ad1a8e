/*
 * Declares the model, view and presenter roles for a screen with two remote calls: an update check
 * and an app-share request. Each Model call returns an RxJava Observable of a BaseResponse
 * wrapper. Each Presenter method takes the same arguments plus a LoadStateView, and each View
 * method receives the result on success.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.po.user.AppShare;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.request.user.UpdateReq;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.aloe.bean.response.user.UpdateRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface AboutUsContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<UpdateRes>> checkUpdate(Context context, UpdateReq req);
        Observable<BaseResponse<AppShareRes>> appShare(Context context, AppShareReq req);
    }

    interface View extends BaseView {
        void checkUpdateSuccess(UpdateRes res);
        /**
         * The view takes an AppShare, not the AppShareRes the model emits, so whatever calls this
         * must turn the response into an AppShare first.
         */
        void requestShareSuccess(AppShare res);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void checkUpdate(Context context, UpdateReq req, LoadStateView stateView);
        public abstract void appShare(Context context, AppShareReq req, LoadStateView stateView);
    }

}
