/*
 * Sends requests made before a charge: locking a pile, starting the charge, and collecting a site.
 * Every method wraps a mModel observable in a CommonRxSubscriber, subscribes, and stores the
 * disposable in mRxManager. A reply with success() true is unwrapped for a specific mView success
 * callback followed by onSuccess. Failed replies report through onReqFailed and stream errors
 * through onFailed. lockPile and startCharge also move a LoadStateView through loading, result and
 * error states, while collectSite reports only to mView.
 */
package com.priridex.aloe.ui.charge.presenter;

import android.content.Context;
import android.view.View;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.charge.ChargeStartReq;
import com.priridex.aloe.bean.request.charge.PreChargeReq;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.response.charge.ChargeDetailRes;
import com.priridex.aloe.bean.response.charge.PreChargeRes;
import com.priridex.aloe.ui.charge.contract.PreChargeContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class PreChargePresenter extends PreChargeContract.Presenter {
    @Override
    public void lockPile(Context context, PreChargeReq params, final LoadStateView callBack) {
        BaseObserver<BaseResponse<PreChargeRes>> subscriber = new CommonRxSubscriber<BaseResponse<PreChargeRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<PreChargeRes> baseResData) {
                if (baseResData.success()) {
                    // Only getPileLock() of the reply is passed to the view.
                    mView.lockPileSuccess(baseResData.data.getPileLock());
                    mView.onSuccess(baseResData.msg);
                    callBack.showLoadResult(baseResData.msg, true);
                } else {
                    mView.onReqFailed(baseResData.msg);
                    callBack.showLoadError(baseResData.msg, true);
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
                callBack.showLoading("", false, false);
            }
        };
        mModel.lockPile(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void startCharge(Context context, ChargeStartReq params, final LoadStateView callBack) {
        // The reply type is ChargeDetailRes, the same one the charge-detail request in
        // ChargePresenter observes. Its order is passed to startChargeSuccess.
        BaseObserver<BaseResponse<ChargeDetailRes>> subscriber = new CommonRxSubscriber<BaseResponse<ChargeDetailRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<ChargeDetailRes> baseResData) {
                if (baseResData.success()) {
                    mView.startChargeSuccess(baseResData.data.getOrder());
                    mView.onSuccess(baseResData.msg);
                    callBack.showLoadResult(baseResData.msg, true);
                } else {
                    mView.onReqFailed(baseResData.msg);
                    callBack.showLoadError(baseResData.msg, true);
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
                callBack.showLoading("", false, false);
            }
        };
        mModel.startCharge(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void collectSite(Context context, final CollectSiteReq params, final View view) {
        BaseObserver<BaseResponse> subscriber = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse baseResData) {
                if (baseResData.success()) {
                    // opType comes from the request rather than the reply, since the reply is an
                    // untyped BaseResponse and only its msg is used.
                    mView.collectSiteSuccess(baseResData.msg, view, params.getOpType());
                    mView.onSuccess(baseResData.msg);
                } else {
                    mView.onReqFailed(baseResData.msg);
                }
            }

            @Override
            public void _onError(String message) {
                mView.onFailed(message);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
            }
        };
        mModel.collectSite(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void onStart() {

    }

}
