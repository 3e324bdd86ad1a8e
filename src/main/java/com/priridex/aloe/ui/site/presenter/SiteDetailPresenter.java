/*
 * Handles two site actions: saving or unsaving a site, and fetching share content for it. Each
 * method subscribes a subscriber to a model call, forwards the result to the contract view and
 * registers the disposable with mRxManager. Only the share request also drives a LoadStateView.
 * The collect request is reported without one and returns the tapped View to the view.
 */
package com.priridex.aloe.ui.site.presenter;

import android.content.Context;
import android.view.View;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.aloe.ui.site.contract.SiteDetailContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class SiteDetailPresenter extends SiteDetailContract.Presenter {

    @Override
    public void collectSite(Context context, CollectSiteReq collectSiteReq, View view) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse baseResponse) {
                if(baseResponse.success()){
                    // getOpType is read from the request rather than the response, so the view
                    // learns which operation succeeded from what was sent.
                    mView.collectSiteSuccess(baseResponse.msg, view, collectSiteReq.getOpType());
                    mView.onSuccess(baseResponse.msg);
                } else {
                    // A failed collect only reaches onReqFailed; no load-state change is shown.
                    mView.onReqFailed(baseResponse.msg);
                }
            }

            @Override
            public void _onError(String error) {
                mView.onFailed(error);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
            }
        };
        mModel.collectSite(context, collectSiteReq).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    /**
     * Share content comes from data.getShare(); unlike collectSite, progress and outcome also go
     * through callBack.
     */
    @Override
    public void appShare(Context context, AppShareReq appShareReq, LoadStateView callBack) {
        BaseObserver<BaseResponse<AppShareRes>> observer = new CommonRxSubscriber<BaseResponse<AppShareRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<AppShareRes> baseResponse) {
                if(baseResponse.success()){
                    mView.requestShareSuccess(baseResponse.data.getShare());
                    mView.onSuccess(baseResponse.msg);
                    callBack.showLoadResult(baseResponse.msg, true);
                } else {
                    mView.onReqFailed(baseResponse.msg);
                    callBack.showLoadError(baseResponse.msg, true);
                }
            }

            @Override
            public void _onError(String error) {
                mView.onFailed(error);
                callBack.showLoadError(error, true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                // Starts the loading display with an empty message, the first flag true and the
                // second false.
                callBack.showLoading("", true, false);
            }
        };
        mModel.appShare(context, appShareReq).subscribe(observer);
        // The share request's disposable joins the collect requests' in mRxManager.
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void onStart() {}
}
