/*
 * Sends charge requests for the view: fetching a charge order's detail, stopping a charge, and
 * fetching its simple form, all from a ChargeDetailReq. Each method builds a CommonRxSubscriber
 * whose three hooks route the model's reply to mView. It subscribes that subscriber to the
 * matching mModel call and adds its disposable to mRxManager. A reply whose success() is true is
 * unwrapped to one object for the view. A false success() or a stream error becomes a failure
 * callback carrying a message. The two order methods also drive a LoadStateView, while the simple
 * call reports through mView only.
 */
package com.priridex.aloe.ui.charge.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.charge.ChargeDetailReq;
import com.priridex.aloe.bean.response.charge.ChargeDetailRes;
import com.priridex.aloe.bean.response.charge.ChargeSimpleRes;
import com.priridex.aloe.ui.charge.contract.ChargeContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class ChargePresenter extends ChargeContract.Presenter {
    @Override
    public void getChargeDetail(Context context, ChargeDetailReq params, final LoadStateView callBack) {
        BaseObserver<BaseResponse<ChargeDetailRes>> subscriber = new CommonRxSubscriber<BaseResponse<ChargeDetailRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<ChargeDetailRes> baseResData) {
                // data is read only on this branch; a reply with success() false sends the
                // server's msg to onReqFailed instead.
                if (baseResData.success()) {
                    mView.getChargeDetailSuccess(baseResData.data.getOrder());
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
        mModel.getChargeDetail(context, params).subscribe(subscriber);
        // The disposable is read after subscribe and added to mRxManager with the presenter's
        // other requests.
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void stopCharge(Context context, ChargeDetailReq params, final LoadStateView callBack) {
        BaseObserver<BaseResponse<ChargeDetailRes>> subscriber = new CommonRxSubscriber<BaseResponse<ChargeDetailRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<ChargeDetailRes> baseResData) {
                if (baseResData.success()) {
                    // Same reply handling as getChargeDetail, but the order goes to
                    // stopChargeSuccess.
                    mView.stopChargeSuccess(baseResData.data.getOrder());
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
        mModel.stopCharge(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void getChargeSimple(Context context, ChargeDetailReq params) {
        BaseObserver<BaseResponse<ChargeSimpleRes>> subscriber = new CommonRxSubscriber<BaseResponse<ChargeSimpleRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<ChargeSimpleRes> baseResData) {
                if (baseResData.success()) {
                    mView.getChargeSimpleSuccess(baseResData.data.getOrderSimple());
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
        mModel.getChargeSimple(context, params).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void onStart() {

    }
}
