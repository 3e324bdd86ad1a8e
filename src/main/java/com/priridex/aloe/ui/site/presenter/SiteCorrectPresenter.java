/*
 * Submits a site correction and reports the outcome to the contract view and a LoadStateView. A
 * subscriber attached to the model's stream turns the response into the view's success or failure
 * callbacks. On success only the server message comes back. Its disposable is added to mRxManager
 * for release with the presenter.
 */
package com.priridex.aloe.ui.site.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.site.SiteCorrectReq;
import com.priridex.aloe.ui.site.contract.SiteCorrectContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class SiteCorrectPresenter extends SiteCorrectContract.Presenter {

    @Override
    public void correctSite(Context context, SiteCorrectReq siteCorrectReq, LoadStateView callBack) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse baseResponse) throws Exception {
                if(baseResponse.success()){
                    // No response body is used; the view receives just the server's message for
                    // its correction-success handling.
                    mView.correctSiteSuccess(baseResponse.msg);
                    mView.onSuccess(baseResponse.msg);
                    callBack.showLoadResult(baseResponse.msg, true);
                } else {
                    mView.onReqFailed(baseResponse.msg);
                    // The same message goes to both the view and the load state, so one failure is
                    // reported twice.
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
                // Uses msg from the subscriber's scope with both flags true.
                callBack.showLoading(msg, true, true);
            }
        };
        mModel.correctSite(context, siteCorrectReq).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void onStart() {}
}
