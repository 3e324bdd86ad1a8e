/*
 * Backs the main map screen with five requests: sites for the map, one site's summary, collecting
 * a site, and two queries returning ChargeOrBookRes. Each method builds a CommonRxSubscriber on
 * mContext, subscribes it to the matching mModel observable and registers the disposable with
 * mRxManager; none touches a loading widget. Every subscriber follows one pattern. It calls
 * onLoading at start, then either the specific success callback followed by onSuccess, onReqFailed
 * when success() is false, or onFailed with a stream error's message.
 */
package com.priridex.aloe.ui.main.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.request.site.MapSiteReq;
import com.priridex.aloe.bean.request.site.SiteSimpleReq;
import com.priridex.aloe.bean.response.charge.ChargeOrBookRes;
import com.priridex.aloe.bean.response.site.SiteListRes;
import com.priridex.aloe.bean.response.site.SiteSimpleRes;
import com.priridex.aloe.ui.main.contract.MapMainContract;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;

public class MapMainPresenter extends MapMainContract.Presenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getMapSites(Context context, final MapSiteReq cond) {
        BaseObserver<BaseResponse<SiteListRes>> subscriber = new CommonRxSubscriber<BaseResponse<SiteListRes>>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
            }

            @Override
            public void _onNext(BaseResponse<SiteListRes> res) {
                if (res.success()) {
                    // Unlike the route and favorite lists in the other presenters, this site list
                    // is passed exactly as the response holds it, with no empty-list substitution.
                    mView.getMapSitesSuccess(res.data.getSites());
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
        mModel.getMapSites(context, cond).subscribe(subscriber);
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
                    // Only the site object taken from the response's data is passed on.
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

    @Override
    public void queryChargeOrBook(Context context) {
        BaseObserver<BaseResponse<ChargeOrBookRes>> subscriber = new CommonRxSubscriber<BaseResponse<ChargeOrBookRes>>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
            }

            @Override
            public void _onNext(BaseResponse<ChargeOrBookRes> res) {
                if (res.success()) {
                    // The whole ChargeOrBookRes payload is forwarded rather than a single field of
                    // it.
                    mView.queryChargeOrBookSuccess(res.data);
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
        mModel.queryChargeOrBook(context).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

    @Override
    public void queryUnpaid(Context context) {
        BaseObserver<BaseResponse<ChargeOrBookRes>> subscriber = new CommonRxSubscriber<BaseResponse<ChargeOrBookRes>>(mContext) {
            @Override
            public void _onStart() {
                mView.onLoading("");
            }

            @Override
            public void _onNext(BaseResponse<ChargeOrBookRes> res) {
                if (res.success()) {
                    mView.queryUnpaidSuccess(res.data);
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
        mModel.queryUnpaid(context).subscribe(subscriber);
        mRxManager.add(subscriber.getDisposable());
    }

}
