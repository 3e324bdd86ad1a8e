/*
 * Backs the navigation map screen with three requests: route sites, one site's summary, and
 * collecting a site. Each method wires a CommonRxSubscriber to the matching mModel observable,
 * registers its disposable with mRxManager, and reports only to mView; no loading widget is passed
 * in. A successful response goes to the method's own success callback and then to onSuccess. A
 * response whose success() is false goes to onReqFailed, and a stream error's message goes to
 * onFailed.
 */
package com.priridex.aloe.ui.main.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.request.site.RouteSitesReq;
import com.priridex.aloe.bean.request.site.SiteSimpleReq;
import com.priridex.aloe.bean.response.site.SiteListRes;
import com.priridex.aloe.bean.response.site.SiteSimpleRes;
import com.priridex.aloe.ui.main.contract.MainMapNavContract;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;

import java.util.ArrayList;

public class MainMapNavPresenter extends MainMapNavContract.Presenter {

    @Override
    public void onStart() {
    }

    @Override
    public void getRouteSites(Context context, final RouteSitesReq cond) {
        BaseObserver<BaseResponse<SiteListRes>> subscriber = new CommonRxSubscriber<BaseResponse<SiteListRes>>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
            }

            @Override
            public void _onNext(BaseResponse<SiteListRes> res) {
                if (res.success()) {
                    // A null site list is replaced by an empty ArrayList, so the view never
                    // receives null from this request.
                    mView.getRouteSitesSuccess(res.data.getSites() == null ? new ArrayList<>(): res.data.getSites());
                    mView.onSuccess(res.msg);
                } else {
                    mView.onReqFailed(res.msg);
                }
            }

            @Override
            public void _onError(String s) {
                mView.onFailed(s);
            }
        };
        mModel.getRouteSites(context, cond).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void getSiteSimple(Context context, final SiteSimpleReq cond) {
        BaseObserver<BaseResponse<SiteSimpleRes>> subscriber = new CommonRxSubscriber<BaseResponse<SiteSimpleRes>>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
            }

            @Override
            public void _onNext(BaseResponse<SiteSimpleRes> res) {
                if (res.success()) {
                    // Only the site object from the response's data is passed on, without a null
                    // check.
                    mView.getSiteSimpleSuccess(res.data.getSite());
                    mView.onSuccess(res.msg);
                } else {
                    mView.onReqFailed(res.msg);
                }
            }

            @Override
            public void _onError(String s) {
                mView.onFailed(s);
            }
        };
        mModel.getSiteSimple(context, cond).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void collectSite(Context context, final CollectSiteReq cond, final ViewHolder holder) {
        BaseObserver<BaseResponse> subscriber = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
            }

            @Override
            public void _onNext(BaseResponse res) {
                if (res.success()) {
                    mView.collectSiteSuccess(res.msg, holder, cond.getOpType());
                    mView.onSuccess(res.msg);
                } else {
                    mView.onReqFailed(res.msg);
                }
            }

            @Override
            public void _onError(String s) {
                mView.onFailed(s);
            }
        };
        mModel.collectSite(context, cond).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }
}
