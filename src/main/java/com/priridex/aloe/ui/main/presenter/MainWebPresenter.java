/*
 * Fetches a URL string for the web screen through mModel and forwards it to mView. The caller's
 * LoadStateView is kept in step from start to finish. The subscriber's disposable is registered
 * with mRxManager after subscribing.
 */
package com.priridex.aloe.ui.main.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.ui.main.contract.MainWebContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class MainWebPresenter extends MainWebContract.Presenter {

    @Override
    public void onStart() {
    }

    @Override
    public void getUrl(Context context, final LoadStateView callBack) {
        BaseObserver<BaseResponse<String>> subscriber = new CommonRxSubscriber<BaseResponse<String>>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
                // The loading state is shown with its second flag false, whereas deleting a
                // favorite passes true.
                callBack.showLoading("", false, false);
            }

            @Override
            public void _onNext(BaseResponse<String> res) {
                if (res.success()) {
                    mView.getUrlSuccess(res.data);
                    mView.onSuccess(res.msg);
                    callBack.showLoadResult(res.msg, true);
                } else {
                    // A rejected response goes to onFailed, the same callback as a stream error,
                    // so the view cannot tell the two apart for this request.
                    mView.onFailed(res.msg);
                    callBack.showLoadError(res.msg, true);
                }
            }

            @Override
            public void _onError(String s) {
                mView.onFailed(s);
                callBack.showLoadError(s, true);
            }
        };
        mModel.getUrl(context).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }
}
