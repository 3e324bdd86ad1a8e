/*
 * Loads one page of orders for the order list. The model call is subscribed with a
 * CommonRxSubscriber on mContext, and its disposable goes to mRxManager. On success, the view gets
 * the orders together with the request's first-page flag, and the LoadStateView shows the result.
 * A failed response or a stream error shows an error there instead.
 */
package com.priridex.aloe.ui.mine.presenter.order;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.order.OrderListReq;
import com.priridex.aloe.bean.response.order.OrderListRes;
import com.priridex.aloe.ui.mine.contract.order.OrderListContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

import java.util.ArrayList;

public class OrderListPresenter extends OrderListContract.Presenter {

    @Override
    public void onStart() {
    }

    @Override
    public void getOrderList(Context context, final OrderListReq req, final LoadStateView callBack) {
        BaseObserver<BaseResponse<OrderListRes>> observer = new CommonRxSubscriber<BaseResponse<OrderListRes>>(mContext) {

            @Override
            public void _onNext(BaseResponse<OrderListRes> res) {
                if (res.success()) {
                    // A null order list is replaced by an empty ArrayList. req.isFirstPage() is
                    // read from the same request that was sent, which is why req is final.
                    mView.getOrderListSuccess(res.data.getOrders() == null ? new ArrayList<>() : res.data.getOrders(), req.isFirstPage());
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
                // Only the view is told the request has started. The LoadStateView is not put into
                // loading here, unlike in the detail presenters.
                mView.onLoading("");
            }
        };
        mModel.getOrderList(context, req).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }
}
