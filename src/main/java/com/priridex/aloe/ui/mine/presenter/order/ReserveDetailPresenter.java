/*
 * Drives the reservation detail screen with two requests: one loads the booking detail and one
 * fetches share data. Each builds a CommonRxSubscriber on mContext, subscribes it to the model
 * call with the given context and request, and registers its disposable with mRxManager. success()
 * decides whether the view and the LoadStateView take the success path or the error path. Stream
 * errors take the error path as well.
 */
package com.priridex.aloe.ui.mine.presenter.order;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.response.charge.ReserveDetailRes;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.aloe.ui.mine.contract.order.ReserveDetailContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class ReserveDetailPresenter extends ReserveDetailContract.Presenter{
    @Override
    public void onStart() {
    }

    @Override
    public void getReserveDetail(Context context, final ReserveDetailReq req, final LoadStateView callBack) {
        BaseObserver<BaseResponse<ReserveDetailRes>> observer =  new CommonRxSubscriber<BaseResponse<ReserveDetailRes>>(mContext) {

            @Override
            public void _onNext(BaseResponse<ReserveDetailRes> res) {
                if (res.success()) {
                    // Only getBookingDetail() of the response reaches the view, and it is passed
                    // on as returned.
                    mView.getReserveDetailSuccess(res.data.getBookingDetail());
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
                // The detail load starts the LoadStateView's loading state with both flags false.
                // appShare below passes true for the first flag.
                callBack.showLoading("", false, false);
            }
        };
        mModel.getReserveDetail(context, req).subscribe(observer);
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
        // Share data is fetched through this presenter's own model, so it follows the same success
        // and error routing as the detail load.
        mModel.appShare(context,req).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }
}
