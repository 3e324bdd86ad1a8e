/*
 * Locks a pile through the model and reports progress to a LoadStateView and the outcome to the
 * view. The subscriber shows loading when it starts. A successful response then shows its message
 * and passes the response's pile lock to lockPileSuccess, while an unsuccessful response or a
 * stream error shows the error and calls onFailed.
 */
package com.priridex.aloe.ui.zxing.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.charge.PreChargeReq;
import com.priridex.aloe.bean.response.charge.PreChargeRes;
import com.priridex.aloe.ui.zxing.contract.CaptureContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

/**
 * Presenter of the scan screen: locks the pile and hands its PreCharge to the view. A refused or
 * failed lock reaches the view's onReqFailed/onFailed.
 */
public class CapturePresenter extends CaptureContract.Presenter {

    @Override
    public void lockPile(Context context, PreChargeReq params, final LoadStateView callBack) {
        // The subscriber is built with the presenter's mContext; the context argument goes only to
        // the model call.
        BaseObserver<BaseResponse<PreChargeRes>> subscriber = new CommonRxSubscriber<BaseResponse<PreChargeRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<PreChargeRes> baseResData) {
                if (baseResData.success()) {
                    callBack.showLoadResult(baseResData.msg, true);
                    mView.lockPileSuccess(baseResData.data.getPileLock());
                } else {
                    // An unsuccessful response is reported just like a stream error, with the
                    // server's msg as the text.
                    callBack.showLoadError(baseResData.msg, true);
                    mView.onFailed(baseResData.msg);
                }
            }

            @Override
            public void _onError(String message) {
                callBack.showLoadError(message, true);
                mView.onFailed(message);
            }

            @Override
            public void _onStart() {
                callBack.showLoading("", false, false);
            }
        };
        mModel.lockPile(context, params).subscribe(subscriber);
        // The disposable is taken after subscribe and added to mRxManager, which keeps it with the
        // presenter's other subscriptions.
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void onStart() {

    }
}
