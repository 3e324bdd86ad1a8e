/*
 * Sends requests for paying a reservation: reading its detail, unSubscribePile, requestOrderPay
 * and payCallBack. Every method builds a CommonRxSubscriber, subscribes it to the matching mModel
 * observable, and adds its disposable to mRxManager. Each method also takes a LoadStateView that
 * shows loading on start, the msg on success, and the msg or error text on failure. The view hears
 * success through a method-specific callback plus onSuccess, a rejected reply through onReqFailed,
 * and a stream error through onFailed. ReservePresenter handles getReserveDetail and
 * unSubscribePile the same way.
 */
package com.priridex.aloe.ui.charge.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.request.user.OrderPayReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.response.charge.ReserveDetailRes;
import com.priridex.aloe.bean.response.user.OrderPayRes;
import com.priridex.aloe.ui.charge.contract.ReservePayContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class ReservePayPresenter extends ReservePayContract.Presenter {
    @Override
    public void getReserveDetail(Context context, ReserveDetailReq params, final LoadStateView callBack) {
        BaseObserver<BaseResponse<ReserveDetailRes>> subscriber = new CommonRxSubscriber<BaseResponse<ReserveDetailRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<ReserveDetailRes> baseResData) {
                if (baseResData.success()) {
                    // Only getBookingDetail() of the reply goes to the view.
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
        // The reply has no typed payload, so only msg is forwarded to unSubscribePileSuccess.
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
                mView.onLoading("");
                callBack.showLoading("", false, false);
            }
        };
        mModel.unSubscribePile(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void requestOrderPay(Context context, OrderPayReq params, final LoadStateView callBack) {
        BaseObserver<BaseResponse<OrderPayRes>> subscriber = new CommonRxSubscriber<BaseResponse<OrderPayRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<OrderPayRes> baseResData) {
                if (baseResData.success()) {
                    // Unlike the other calls here, the whole data object goes to the view rather
                    // than one field of it.
                    mView.requestOrderPaySuccess(baseResData.data);
                    mView.onSuccess(baseResData.msg);
                    callBack.showLoadResult(baseResData.msg, true);
                } else {
                    mView.onReqFailed(baseResData.msg);
                    // A rejected pay request gets two view callbacks: the generic onReqFailed and
                    // then requestOrderPayFailed with the same msg.
                    mView.requestOrderPayFailed(baseResData.msg);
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
        mModel.requestOrderPay(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void payCallBack(Context context, PayBackReq params, final LoadStateView callBack) {
        // The payCallBack reply is an untyped BaseResponse; on success its msg is passed to
        // payCallBackSuccess.
        BaseObserver<BaseResponse> subscriber = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse baseResData) {
                if (baseResData.success()) {
                    mView.payCallBackSuccess(baseResData.msg);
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
                // This is the only request in the class that passes true as the second showLoading
                // argument; the others pass false.
                callBack.showLoading("", true, false);
            }
        };
        mModel.payCallBack(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    /**
     * Nothing runs at presenter start; each request begins only when the view calls one of the
     * methods above.
     */
    @Override
    public void onStart() {

    }

}
