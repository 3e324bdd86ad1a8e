/*
 * Loads one page of reservations for the reservation list. The model call is subscribed with a
 * CommonRxSubscriber on mContext, and its disposable is registered with mRxManager. On success,
 * the view gets the booking orders and the request's first-page flag, and the LoadStateView shows
 * the result. A failed response or a stream error goes to the view's failure callbacks and to
 * showLoadError.
 */
package com.priridex.aloe.ui.mine.presenter.order;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.order.ReserveListReq;
import com.priridex.aloe.bean.response.order.ReserveListRes;
import com.priridex.aloe.ui.mine.contract.order.ReserveListContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

import java.util.ArrayList;

public class ReserveListPresenter extends ReserveListContract.Presenter{
    @Override
    public void onStart() {
    }

    @Override
    public void getReserveList(Context context, final ReserveListReq req, final LoadStateView callBack) {
        BaseObserver<BaseResponse<ReserveListRes>> observer = new CommonRxSubscriber<BaseResponse<ReserveListRes>>(mContext) {

            @Override
            public void _onNext(BaseResponse<ReserveListRes> res) {
                if (res.success()) {
                    // A null booking list is swapped for an empty ArrayList, so the view never
                    // gets null as the list on success. The page flag comes from the final req
                    // that was sent.
                    mView.getReserveListSuccess(res.data.getBookingOrders() == null ? new ArrayList<>() : res.data.getBookingOrders(), req.isFirstPage());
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
                // The start is reported only to the view; the LoadStateView is left as it was.
                mView.onLoading("");
            }
        };
        mModel.getReserveList(context, req).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }
}
