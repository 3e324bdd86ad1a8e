/*
 * Sends requests for the pay-success screen: loading an order's detail, the getComTag request for
 * a given star, and the createCom request built from an EvReq. Each method pairs a mModel
 * observable with a CommonRxSubscriber and then adds the subscriber's disposable to mRxManager.
 * The subscriber's _onStart, _onNext and _onError forward to mView and, where one is given, to a
 * LoadStateView. A reply counts as good only when success() is true; otherwise its msg goes to
 * onReqFailed. A stream error's message goes to onFailed.
 */
package com.priridex.aloe.ui.charge.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.order.OrderDetailReq;
import com.priridex.aloe.bean.request.site.ComTagReq;
import com.priridex.aloe.bean.request.user.EvReq;
import com.priridex.aloe.bean.response.order.OrderDetailRes;
import com.priridex.aloe.bean.response.site.ComTagRes;
import com.priridex.aloe.ui.charge.contract.PaySuccessContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

import java.util.ArrayList;

public class PaySuccessPresenter extends PaySuccessContract.Presenter {
    @Override
    public void getOrderDetail(Context context, OrderDetailReq params, final LoadStateView callBack) {
        BaseObserver<BaseResponse<OrderDetailRes>> subscriber = new CommonRxSubscriber<BaseResponse<OrderDetailRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<OrderDetailRes> baseResData) {
                if (baseResData.success()) {
                    mView.getOrderDetailSuccess(baseResData.data.getOrder());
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
        mModel.getOrderDetail(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void getComTag(Context context, ComTagReq params, final int star) {
        BaseObserver<BaseResponse<ComTagRes>> subscriber = new CommonRxSubscriber<BaseResponse<ComTagRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<ComTagRes> baseResData) {
                if (baseResData.success()) {
                    // A null tag list is replaced by an empty ArrayList, so getComTagSuccess never
                    // receives null. For example, a reply with no tags yields an empty list
                    // together with the given star.
                    mView.getComTagSuccess(baseResData.data.getTags() == null ?
                            new ArrayList<>() : baseResData.data.getTags(), star);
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
        mModel.getComTag(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void createCom(Context context, EvReq params, final LoadStateView callBack) {
        // The reply carries no typed payload, so the raw BaseResponse is observed and only its msg
        // is passed to createComSuccess.
        BaseObserver<BaseResponse> subscriber = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse baseResData) {
                if (baseResData.success()) {
                    mView.createComSuccess(baseResData.msg);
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
        mModel.createCom(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void onStart() {

    }

}
