/*
 * Sends requests made before a reservation: getPreReserve for site details, collecting the site,
 * and subscribing a pile. Each call pairs a CommonRxSubscriber with the matching mModel observable
 * and adds its disposable to mRxManager. A reply with success() true is unwrapped for a dedicated
 * mView callback followed by onSuccess. A false success() sends msg to onReqFailed, and a stream
 * error sends its message to onFailed. getPreReserve and subscribePile also move a LoadStateView
 * through loading, result and error; collectSite reports to mView only.
 */
package com.priridex.aloe.ui.charge.presenter;

import android.content.Context;
import android.view.View;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.charge.PreReserveReq;
import com.priridex.aloe.bean.request.order.SubscribeReq;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.response.charge.PreReserveRes;
import com.priridex.aloe.bean.response.charge.SubscribeRes;
import com.priridex.aloe.ui.charge.contract.PreReserveContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class PreReservePresenter extends PreReserveContract.Presenter {
    @Override
    public void getPreReserve(Context context, PreReserveReq params, final LoadStateView callBack) {
        BaseObserver<BaseResponse<PreReserveRes>> subscriber = new CommonRxSubscriber<BaseResponse<PreReserveRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<PreReserveRes> baseResData) {
                if (baseResData.success()) {
                    // The view gets the site from the reply, not the whole response. Both failure
                    // paths also show the message on callBack.
                    mView.getPreReserveSuccess(baseResData.data.getSite());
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
        mModel.getPreReserve(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void collectSite(Context context, final CollectSiteReq params, final View view) {
        BaseObserver<BaseResponse> subscriber = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse baseResData) {
                if (baseResData.success()) {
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

    /**
     * Success passes both the server msg and getPileSubscribe() to subscribePileSuccess, then
     * shows msg on callBack.
     */
    @Override
    public void subscribePile(Context context, SubscribeReq params, final LoadStateView callBack) {
        BaseObserver<BaseResponse<SubscribeRes>> subscriber = new CommonRxSubscriber<BaseResponse<SubscribeRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<SubscribeRes> baseResData) {
                if (baseResData.success()) {
                    mView.subscribePileSuccess(baseResData.msg, baseResData.data.getPileSubscribe());
                    mView.onSuccess(baseResData.msg);
                    callBack.showLoadResult(baseResData.msg, true);
                } else {
                    mView.onReqFailed(baseResData.msg);
                    callBack.showLoadError(baseResData.msg, true);
                }

            }

            @Override
            public void _onError(String message) {
                // A stream error leaves the view with onFailed and callBack with the error text;
                // subscribePileSuccess is not called.
                mView.onFailed(message);
                callBack.showLoadError(message, true);
            }

            @Override
            public void _onStart() {
                // Loading starts on both mView and callBack when the subscription begins, before
                // any reply arrives.
                mView.onLoading("");
                callBack.showLoading("", false, false);
            }
        };
        mModel.subscribePile(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void onStart() {

    }

}
