/*
 * Drives the order detail screen through six model calls: load the order, fetch comment tags for a
 * star value, create a comment, request payment, report the payment callback, and fetch share
 * data. Each method builds a CommonRxSubscriber on mContext, subscribes it to the matching model
 * call with the given context and request, and registers its disposable with mRxManager. success()
 * chooses between the view's specific success callback plus onSuccess, and onReqFailed; stream
 * errors go to onFailed. Every method except getComTag also shows the outcome on the LoadStateView
 * it is given.
 */
package com.priridex.aloe.ui.mine.presenter.order;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.order.OrderDetailReq;
import com.priridex.aloe.bean.request.site.ComTagReq;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.request.user.EvReq;
import com.priridex.aloe.bean.request.user.OrderPayReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.response.order.OrderDetailRes;
import com.priridex.aloe.bean.response.site.ComTagRes;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.aloe.bean.response.user.OrderPayRes;
import com.priridex.aloe.ui.mine.contract.order.OrderDetailContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

import java.util.ArrayList;

public class OrderDetailPresenter extends OrderDetailContract.Presenter {

    @Override
    public void onStart() {
    }

    @Override
    public void getOrderDetail(Context context, OrderDetailReq req, final LoadStateView callBack) {
        BaseObserver<BaseResponse<OrderDetailRes>> observer = new CommonRxSubscriber<BaseResponse<OrderDetailRes>>(mContext) {

            @Override
            public void _onNext(BaseResponse<OrderDetailRes> res) {
                // res.data is read only inside the success branch, so a failed response is never
                // asked for getOrder.
                if (res.success()) {
                    mView.getOrderDetailSuccess(res.data.getOrder());
                    mView.onSuccess(res.msg);
                    callBack.showLoadResult(res.msg, true);
                } else {
                    mView.onReqFailed(res.msg);
                    callBack.showLoadError(res.msg, true);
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
                // Unlike the list presenters, this detail load also puts the LoadStateView into
                // loading before the request, with both flags false.
                callBack.showLoading("", false, false);
            }
        };
        // The subscription is started first, and its disposable is added to mRxManager afterwards.
        mModel.getOrderDetail(context, req).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void getComTag(Context context, ComTagReq req, final int star) {
        BaseObserver<BaseResponse<ComTagRes>> observer = new CommonRxSubscriber<BaseResponse<ComTagRes>>(mContext) {

            @Override
            public void _onNext(BaseResponse<ComTagRes> res) {
                if (res.success()) {
                    // A null tag list becomes an empty ArrayList, so the view always gets a list
                    // on success even when the server leaves tags out.
                    mView.getComTagSuccess(res.data.getTags() == null ? new ArrayList<>() : res.data.getTags(), star);
                    mView.onSuccess(res.msg);
                } else {
                    // getComTag takes no LoadStateView, so its failures show only through the view
                    // callbacks.
                    mView.onReqFailed(res.msg);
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
        mModel.getComTag(context, req).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void createCom(Context context, EvReq req, final LoadStateView callBack) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {

            @Override
            public void _onNext(BaseResponse res) {
                if (res.success()) {
                    // createCom gives the view only the message, because the raw BaseResponse has
                    // no typed data to pass.
                    mView.createComSuccess(res.msg);
                    mView.onSuccess(res.msg);
                    callBack.showLoadResult(res.msg, true);
                } else {
                    mView.onReqFailed(res.msg);
                    callBack.showLoadError(res.msg, true);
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
        mModel.createCom(context, req).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void requestOrderPay(Context context, OrderPayReq req, final LoadStateView callBack) {
        BaseObserver<BaseResponse<OrderPayRes>> observer = new CommonRxSubscriber<BaseResponse<OrderPayRes>>(mContext) {

            @Override
            public void _onNext(BaseResponse<OrderPayRes> res) {
                if (res.success()) {
                    // The whole OrderPayRes goes to the view, rather than one field taken from it
                    // as in getOrderDetail and appShare.
                    mView.requestOrderPaySuccess(res.data);
                    mView.onSuccess(res.msg);
                    callBack.showLoadResult(res.msg, true);
                } else {
                    mView.onReqFailed(res.msg);
                    callBack.showLoadError(res.msg, true);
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
        mModel.requestOrderPay(context, req).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void payCallBack(Context context, PayBackReq req, final LoadStateView callBack) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {

            @Override
            public void _onNext(BaseResponse res) {
                if (res.success()) {
                    mView.payCallBackSuccess(res.msg);
                    mView.onSuccess(res.msg);
                    callBack.showLoadResult(res.msg, true);
                } else {
                    mView.onReqFailed(res.msg);
                    callBack.showLoadError(res.msg, true);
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
                // payCallBack and appShare pass true as the first showLoading flag.
                // getOrderDetail, createCom and requestOrderPay pass false.
                callBack.showLoading("", true, false);
            }
        };
        mModel.payCallBack(context, req).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void appShare(Context context, AppShareReq req, final LoadStateView callBack) {
        BaseObserver<BaseResponse<AppShareRes>> observer = new CommonRxSubscriber<BaseResponse<AppShareRes>>(mContext) {

            @Override
            public void _onNext(BaseResponse<AppShareRes> appShareResBaseResponse) {
                if (appShareResBaseResponse.success()) {
                    mView.requestShareSuccess(appShareResBaseResponse.data.getShare());
                    mView.onSuccess(appShareResBaseResponse.msg);
                    callBack.showLoadResult(appShareResBaseResponse.msg, true);
                } else {
                    mView.onReqFailed(appShareResBaseResponse.msg);
                    callBack.showLoadError(appShareResBaseResponse.msg, true);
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
        mModel.appShare(context, req).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

}
