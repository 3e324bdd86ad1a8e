/*
 * Drives the favorites list screen. Each public method builds a CommonRxSubscriber, subscribes it
 * to the matching mModel request and registers its disposable with mRxManager. The subscriber
 * reports start, success and failure both to mView and to the LoadStateView the caller passes in,
 * so the caller's loading widget follows the same request. A response whose success() is false
 * goes to onReqFailed, while a stream error's message goes to onFailed.
 */
package com.priridex.aloe.ui.main.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.site.FavorDelReq;
import com.priridex.aloe.bean.request.site.FavorListReq;
import com.priridex.aloe.bean.response.site.SiteListRes;
import com.priridex.aloe.ui.main.contract.FavorListContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

import java.util.ArrayList;

public class FavorListPresenter extends FavorListContract.Presenter {

    @Override
    public void onStart() {
    }

    @Override
    public void getFavorList(Context context, final FavorListReq cond, final LoadStateView callBack) {
        // The subscriber is built on the presenter's mContext, while the model call below uses the
        // context argument.
        BaseObserver<BaseResponse<SiteListRes>> subscriber = new CommonRxSubscriber<BaseResponse<SiteListRes>>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
            }

            @Override
            public void _onNext(BaseResponse<SiteListRes> res) {
                if (res.success()) {
                    // A null site list is replaced by an empty ArrayList, so the view always
                    // receives a list. cond.isFirstPage() is passed along so the view can tell the
                    // first page from later ones.
                    mView.getFavorListSuccess(res.data.getSites() == null ? new ArrayList<>(): res.data.getSites(), cond.isFirstPage());
                    mView.onSuccess(res.msg);
                    callBack.showLoadResult(res.msg, true);
                } else {
                    mView.onReqFailed(res.msg);
                    callBack.showLoadError(res.msg, true);
                }
            }

            @Override
            public void _onError(String s) {
                mView.onFailed(s);
                callBack.showLoadError(s, true);
            }
        };
        mModel.getFavorList(context, cond).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void delFavor(Context context, final FavorDelReq cond, final LoadStateView callBack) {
        BaseObserver<BaseResponse> subscriber = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
                // Unlike getFavorList, deleting also puts the LoadStateView into its loading state
                // as soon as the request starts.
                callBack.showLoading("", true, false);
            }

            @Override
            public void _onNext(BaseResponse res) {
                if (res.success()) {
                    // On success the same server message reaches delFavorSuccess, then onSuccess,
                    // then the LoadStateView, in that order.
                    mView.delFavorSuccess(res.msg);
                    mView.onSuccess(res.msg);
                    callBack.showLoadResult(res.msg, true);
                } else {
                    mView.onReqFailed(res.msg);
                    callBack.showLoadError(res.msg, true);
                }
            }

            @Override
            public void _onError(String s) {
                mView.onFailed(s);
                callBack.showLoadError(s, true);
            }
        };
        mModel.delFavor(context, cond).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }
}
