/*
 * Runs two requests for the about-us screen, checking for an app update and fetching share
 * content, by handing each request object to mModel and subscribing a CommonRxSubscriber to the
 * returned stream. Each subscriber reports its outcome twice: to mView (a result-specific callback
 * plus onSuccess, onReqFailed or onFailed) and to the LoadStateView passed by the caller. Every
 * subscription's disposable goes into mRxManager, the state both methods share.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.request.user.UpdateReq;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.aloe.bean.response.user.UpdateRes;
import com.priridex.aloe.ui.mine.contract.user.AboutUsContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

//AboutUs中Presenter层
public class AboutUsPresenter extends AboutUsContract.Presenter {

    /**
     * Nothing is prepared on start; work begins only when the view calls one of the request
     * methods.
     */
    @Override
    public void onStart() {

    }

    //检查更新
    @Override
    public void checkUpdate(Context context, UpdateReq appVersion, final LoadStateView callBack) {
        // The subscriber is built with the presenter's mContext, while the context argument is
        // handed only to the model below.
        BaseObserver<BaseResponse<UpdateRes>> observer = new CommonRxSubscriber<BaseResponse<UpdateRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<UpdateRes> response) {
                // A reply that arrives but reports failure goes to onReqFailed, kept apart from
                // stream errors, which reach _onError and onFailed.
                if (response.success()) {
                    mView.checkUpdateSuccess(response.data);
                    mView.onSuccess(response.msg);
                    callBack.showLoadResult(response.msg, true);
                } else {
                    mView.onReqFailed(response.msg);
                    callBack.showLoadError(response.msg, true);
                }
            }

            @Override
            public void _onError(String message) {
                mView.onFailed(message);
                callBack.showLoadError(message, true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                callBack.showLoading("", true, false);
            }
        };

        // The disposable is read after subscribe has run, then kept in mRxManager alongside any
        // other request this presenter has started.
        mModel.checkUpdate(context, appVersion).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    //请求分享
    @Override
    public void appShare(Context context, AppShareReq appshare, final LoadStateView callBack) {
        BaseObserver<BaseResponse<AppShareRes>> observer = new CommonRxSubscriber<BaseResponse<AppShareRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<AppShareRes> response) {
                if (response.success()) {
                    // Only the share payload taken from the response data is handed to the view,
                    // not the whole response object.
                    mView.requestShareSuccess(response.data.getShare());
                    mView.onSuccess(response.msg);
                    callBack.showLoadResult(response.msg, true);
                } else {
                    mView.onReqFailed(response.msg);
                    callBack.showLoadError(response.msg, true);
                }
            }

            @Override
            public void _onError(String message) {
                mView.onFailed(message);
                callBack.showLoadError(message, true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                callBack.showLoading("", true, false);
            }
        };
        //绑定
        mModel.appShare(context, appshare).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

}
