/*
 * Loads a page of coupons and reports the outcome to both the contract's view and the
 * LoadStateView passed in. The model call is subscribed with a CommonRxSubscriber, and its
 * disposable is handed to mRxManager. A response whose success() is true sends the coupons to the
 * view; a false one goes to onReqFailed. A stream error goes to onFailed, and each path also
 * updates the LoadStateView.
 */
package com.priridex.aloe.ui.mine.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.coupon.CouponListReq;
import com.priridex.aloe.bean.response.coupon.CouponListRes;
import com.priridex.aloe.ui.mine.contract.CouponListContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class CouponListPresenter extends CouponListContract.Presenter {

    @Override
    public void onStart() {
    }

    @Override
    public void getCouponList(Context context, final CouponListReq req, final LoadStateView callBack) {
        // The subscriber is built with the mContext field; the context parameter goes only to the
        // model call.
        BaseObserver<BaseResponse<CouponListRes>> observer = new CommonRxSubscriber<BaseResponse<CouponListRes>>(mContext) {

            @Override
            public void _onNext(BaseResponse<CouponListRes> couponListResBaseResponse) {
                if (couponListResBaseResponse.success()) {
                    // req is final so this anonymous observer can read isFirstPage() from the same
                    // request object that was sent.
                    mView.getCouponListSuccess(couponListResBaseResponse.data.getCoupons(), req.isFirstPage());
                    mView.onSuccess(couponListResBaseResponse.msg);
                    callBack.showLoadResult(couponListResBaseResponse.msg, true);
                } else {
                    mView.onReqFailed(couponListResBaseResponse.msg);
                    callBack.showLoadError(couponListResBaseResponse.msg, true);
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
            }
        };
        // The request is subscribed before its disposable is registered, so getDisposable is read
        // from an observer that is already subscribed.
        mModel.getCouponList(context, req).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }
}
