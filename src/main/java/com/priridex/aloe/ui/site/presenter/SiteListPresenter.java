/*
 * Loads pages of sites and the list of areas, passing both to the contract view. getSiteList also
 * drives a LoadStateView and tells the view whether the page is the first. getArea reports only
 * through view callbacks. Each call subscribes a subscriber to the model's stream and registers
 * the disposable with mRxManager.
 */
package com.priridex.aloe.ui.site.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.site.AreaReq;
import com.priridex.aloe.bean.request.site.SiteListReq;
import com.priridex.aloe.bean.response.site.AreaRes;
import com.priridex.aloe.bean.response.site.SiteListRes;
import com.priridex.aloe.ui.site.contract.SiteListContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

import java.util.ArrayList;

public class SiteListPresenter extends SiteListContract.Presenter {

    @Override
    public void getSiteList(Context context, SiteListReq siteListReq, LoadStateView callBack) {
        BaseObserver<BaseResponse<SiteListRes>> observer = new CommonRxSubscriber<BaseResponse<SiteListRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<SiteListRes> baseResponse) throws Exception{
                if(baseResponse.success()){
                    // A null site list becomes an empty list, so the view always gets a list;
                    // isFirstPage from the request is passed alongside it.
                    mView.getSiteListSuccess(baseResponse.data.getSites() == null ? new ArrayList<>() : baseResponse.data.getSites()
                            , siteListReq.isFirstPage());
                    mView.onSuccess(baseResponse.msg);
                    callBack.showLoadResult(baseResponse.msg, true);
                } else {
                    mView.onReqFailed(baseResponse.msg);
                    // The load state shows the server message when the request arrived but
                    // reported failure.
                    callBack.showLoadError(baseResponse.msg, true);
                }
            }

            @Override
            public void _onError(String error) {
                mView.onFailed(error);
                // A transport or parsing error ends the load state the same way, but the view gets
                // onFailed instead of onReqFailed.
                callBack.showLoadError(error, true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                // msg resolves to a field in the subscriber's scope; both flags are false here,
                // unlike the comment and price loaders.
                callBack.showLoading(msg, false ,false);
            }
        };
        mModel.getSiteList(context, siteListReq).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void getArea(Context context, AreaReq areaReq) {
        BaseObserver<BaseResponse<AreaRes>> observer = new CommonRxSubscriber<BaseResponse<AreaRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<AreaRes> baseResponse) throws Exception{
                if(baseResponse.success()){
                    // The areas are passed as returned, with no null replacement as in
                    // getSiteList.
                    mView.getAreaSuccess(baseResponse.data.getAreas());
                    mView.onSuccess(baseResponse.msg);
                } else {
                    mView.onReqFailed(baseResponse.msg);
                }
            }

            @Override
            public void _onError(String error) {
                mView.onFailed(error);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
            }
        };
        mModel.getArea(context, areaReq).subscribe(observer);
        // Registered like the site list request, so both can be cancelled through mRxManager.
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void onStart() {}
}
