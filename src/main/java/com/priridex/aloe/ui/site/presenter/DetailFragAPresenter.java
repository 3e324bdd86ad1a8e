/*
 * Loads one site's detail through the model and reports the single response to both the contract
 * view and a LoadStateView. getSiteDetail builds a subscriber whose callbacks report loading,
 * success or failure. It subscribes that subscriber to the model's stream, then registers its
 * disposable with mRxManager so the presenter can release the request.
 */
package com.priridex.aloe.ui.site.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.site.SiteDetailReq;
import com.priridex.aloe.bean.response.site.SiteDetailRes;
import com.priridex.aloe.ui.site.contract.DetailFragAContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class DetailFragAPresenter extends DetailFragAContract.Presenter {

    @Override
    public void getSiteDetail(Context context, SiteDetailReq siteDetailReq, LoadStateView callBack) {
        // The subscriber is built with the presenter's mContext, while the model call below
        // receives the caller's context argument.
        BaseObserver<BaseResponse<SiteDetailRes>> observer = new CommonRxSubscriber<BaseResponse<SiteDetailRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<SiteDetailRes> baseResponse) {
                // On success the view gets the site first, then the generic success notice, and
                // the load state closes last with the server message; data is read here with no
                // null check.
                if(baseResponse.success()){
                    mView.getSiteDetailSuccess(baseResponse.data.getSite());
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
                callBack.showLoading("", false, false);
            }
        };
        mModel.getSiteDetail(context, siteDetailReq).subscribe(observer);
        // The disposable is taken after subscribe, so it refers to the request just started.
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void onStart() {}
}
