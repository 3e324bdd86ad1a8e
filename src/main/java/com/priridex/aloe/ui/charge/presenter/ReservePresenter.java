/*
 * Sends requests for a reservation: reading its detail and unSubscribePile, each driving both
 * mView and a LoadStateView. Each method subscribes a CommonRxSubscriber to the matching mModel
 * observable and adds its disposable to mRxManager. With success() true, the reply's data or msg
 * goes to a specific mView callback, then to onSuccess and showLoadResult. With success() false
 * the message goes to onReqFailed and showLoadError. A stream error sends its message to onFailed
 * and showLoadError.
 */
package com.priridex.aloe.ui.charge.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.response.charge.ReserveDetailRes;
import com.priridex.aloe.ui.charge.contract.ReserveContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class ReservePresenter extends ReserveContract.Presenter {
    @Override
    public void getReserveDetail(Context context, ReserveDetailReq params, final LoadStateView callBack) {
        BaseObserver<BaseResponse<ReserveDetailRes>> subscriber = new CommonRxSubscriber<BaseResponse<ReserveDetailRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<ReserveDetailRes> baseResData) {
                if (baseResData.success()) {
                    // getBookingDetail() is read only after success() passes, so a rejected reply
                    // never touches data.
                    mView.getReserveDetailSuccess(baseResData.data.getBookingDetail());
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
        mModel.getReserveDetail(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void unSubscribePile(Context context, ReserveDetailReq params, final LoadStateView callBack) {
        // The raw BaseResponse is observed because only msg is needed; it is passed to
        // unSubscribePileSuccess.
        BaseObserver<BaseResponse> subscriber = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse baseResData) {
                if (baseResData.success()) {
                    mView.unSubscribePileSuccess(baseResData.msg);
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
                // Loading is shown on both mView and callBack as soon as the subscription starts.
                mView.onLoading("");
                callBack.showLoading("", false, false);
            }
        };
        mModel.unSubscribePile(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    /**
     * No setup runs here; both requests start only when the view calls them.
     */
    @Override
    public void onStart() {

    }
}
