/*
 * Fetches one page of pile entries for a site and passes them to the view, marking whether this
 * was the first page. Data flows from the model's stream into a subscriber that updates the
 * contract view and a LoadStateView. The subscription's disposable goes to mRxManager so the
 * presenter can drop the request.
 */
package com.priridex.aloe.ui.site.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.site.PileListReq;
import com.priridex.aloe.bean.response.site.PileListRes;
import com.priridex.aloe.ui.site.contract.DetailFragBContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

import java.util.ArrayList;

public class DetailFragBPresenter extends DetailFragBContract.Presenter {

    @Override
    public void getPileList(Context context, PileListReq pileListReq, LoadStateView callBack) {
        BaseObserver<BaseResponse<PileListRes>> observer = new CommonRxSubscriber<BaseResponse<PileListRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<PileListRes> baseResponse) {
                if(baseResponse.success()){
                    // A null interface list becomes an empty list, so the view never receives
                    // null; the flag is true only for pageNum 1 (pageNum 2 gives false).
                    mView.getPileListSuccess(baseResponse.data.getInterfaces() != null ? baseResponse.data.getInterfaces() : new ArrayList<>()
                            , pileListReq.getPageNum() == 1);
                    mView.onSuccess(baseResponse.msg);
                    callBack.showLoadResult(baseResponse.msg, true);
                } else {
                    mView.onReqFailed(baseResponse.msg);
                    callBack.showLoadError(baseResponse.msg, true);
                }
            }

            @Override
            public void _onError(String error) {
                mView.onFailed(error);
                callBack.showLoadError(error, true);
            }

            // Unlike the other loaders, start only notifies the view; callBack is touched only
            // once a result or error arrives.
            @Override
            public void _onStart() {
                mView.onLoading("");
            }
        };
        mModel.getPileList(context, pileListReq).subscribe(observer);
        // Registering the disposable lets mRxManager cancel an in-flight page request together
        // with the presenter's other work.
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void onStart() {}
}
