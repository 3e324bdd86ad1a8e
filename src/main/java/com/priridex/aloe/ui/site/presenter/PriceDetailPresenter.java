/*
 * Fetches the price detail for a site and shows it through the contract view while a LoadStateView
 * tracks progress. The model's stream feeds a subscriber that reports loading, then either hands
 * the whole response data to the view or reports the server message or error. Its disposable is
 * registered with mRxManager so the request ends with the presenter.
 */
package com.priridex.aloe.ui.site.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.site.PriceDetailReq;
import com.priridex.aloe.bean.response.site.PriceDetailRes;
import com.priridex.aloe.ui.site.contract.PriceDetailContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class PriceDetailPresenter extends PriceDetailContract.Presenter {

    @Override
    public void getPriceDetail(Context context, PriceDetailReq priceDetailReq, LoadStateView callBack) {
        BaseObserver<BaseResponse<PriceDetailRes>> observer = new CommonRxSubscriber<BaseResponse<PriceDetailRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<PriceDetailRes> baseResponse) throws Exception {
                if(baseResponse.success()){
                    // The full response data is forwarded as is; any null checks on its fields are
                    // left to the view.
                    mView.getPriceDetailSuccess(baseResponse.data);
                    mView.onSuccess(baseResponse.msg);
                    callBack.showLoadResult(baseResponse.msg, true);
                } else {
                    mView.onReqFailed(baseResponse.msg);
                    // A server-side failure and a transport error both end in showLoadError, but
                    // the view is told through different callbacks.
                    callBack.showLoadError(baseResponse.msg, true);
                }
            }

            @Override
            public void _onError(String error) {
                mView.onFailed(error);
                callBack.showLoadError(error, true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                // msg resolves to a field visible inside the subscriber; both flags are true here.
                callBack.showLoading(msg, true ,true);
            }
        };
        mModel.getPriceDetail(context, priceDetailReq).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void onStart() {}
}
