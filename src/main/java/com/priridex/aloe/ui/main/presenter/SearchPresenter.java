/*
 * Manages search history for the search screen: loading the saved points, saving one, clearing all
 * and deleting one. Each method wires a CommonRxSubscriber to the matching mModel observable and
 * registers its disposable with mRxManager. All failures go to the two-argument onFailed with
 * true, both responses whose success() is false and stream errors. This presenter therefore never
 * calls onReqFailed.
 */
package com.priridex.aloe.ui.main.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.po.site.CustomPoi;
import com.priridex.aloe.ui.main.contract.SearchContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;

import java.util.List;

public class SearchPresenter extends SearchContract.Presenter {
    @Override
    public void onStart() {
    }

    @Override
    public void getHistory(Context context) {
        BaseObserver<BaseResponse<List<CustomPoi>>> subscriber = new CommonRxSubscriber<BaseResponse<List<CustomPoi>>>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
            }

            @Override
            public void _onNext(BaseResponse<List<CustomPoi>> res) {
                if (res.success()) {
                    // The history list is forwarded as the response's data, with no null
                    // substitution.
                    mView.getHistorySuccess(res.data);
                    mView.onSuccess(res.msg);
                } else {
                    mView.onFailed(res.msg, true);
                }
            }

            @Override
            public void _onError(String s) {
                mView.onFailed(s, true);
            }
        };
        mModel.getHistory(context).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void savePoiItem(Context context, CustomPoi cond) {
        BaseObserver<BaseResponse> subscriber = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
            }

            @Override
            public void _onNext(BaseResponse res) {
                if (res.success()) {
                    // The saved item is not echoed back; savePoiItemSuccess gets only the server
                    // message.
                    mView.savePoiItemSuccess(res.msg);
                    mView.onSuccess(res.msg);
                } else {
                    mView.onFailed(res.msg, true);
                }
            }

            @Override
            public void _onError(String s) {
                mView.onFailed(s, true);
            }
        };
        mModel.savePoiItem(context, cond).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void clearHistory(Context context) {
        BaseObserver<BaseResponse> subscriber = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
            }

            @Override
            public void _onNext(BaseResponse res) {
                if (res.success()) {
                    // clearHistorySuccess receives only the message; no list comes back after
                    // clearing.
                    mView.clearHistorySuccess(res.msg);
                    mView.onSuccess(res.msg);
                } else {
                    mView.onFailed(res.msg, true);
                }
            }

            @Override
            public void _onError(String s) {
                mView.onFailed(s, true);
            }
        };
        mModel.clearHistory(context).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void deleteHistory(Context context, String poiID, final int position) {
        BaseObserver<BaseResponse> subscriber = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
            }

            @Override
            public void _onNext(BaseResponse res) {
                if (res.success()) {
                    mView.deleteHistorySuccess(res.msg, position);
                    mView.onSuccess(res.msg);
                } else {
                    mView.onFailed(res.msg, true);
                }
            }

            @Override
            public void _onError(String s) {
                mView.onFailed(s, true);
            }
        };
        mModel.deleteHistory(context, poiID).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }
}
