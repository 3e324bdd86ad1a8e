/*
 * Loads one page of recharge history through mModel.getRechargeList and hands the list to the view
 * along with the request's first-page flag. Outcome reporting follows the other user presenters:
 * on success it calls getRechargeListSuccess, onSuccess and showLoadResult in that order. Failures
 * go to onReqFailed or onFailed, plus a load error.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.user.RechargeListReq;
import com.priridex.aloe.bean.response.user.RechargeListRes;
import com.priridex.aloe.ui.mine.contract.user.RechargeListContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

/**
 * 充值列表 pre
 */

public class RechargeListPresenter extends RechargeListContract.Presenter {


    /**
     * Empty; no list is loaded on start.
     */
    @Override
    public void onStart() {

    }
    //充值列表查询
    @Override
    public void getRechargeList(Context context , RechargeListReq req ,  final LoadStateView callBack) {
        BaseObserver<BaseResponse<RechargeListRes>> observer = new CommonRxSubscriber<BaseResponse<RechargeListRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<RechargeListRes> response) {
                if (response.success()){
                    // The first-page flag comes from the req captured when the request was made,
                    // not from the response, so it describes the page that was asked for.
                    mView.getRechargeListSuccess(response.data.getRechargeList(), req.isFirstPage());
                    mView.onSuccess(response.msg);
                    callBack.showLoadResult(response.msg, true);
                }else {
                    mView.onReqFailed(response.msg);
                    callBack.showLoadError(response.msg,true);
                }
            }

            @Override
            public void _onError(String message) {
                mView.onFailed(message);
                callBack.showLoadError(message,true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                callBack.showLoading("",true,false);
            }
        };
        mModel.getRechargeList(context, req).subscribe(observer);
        
        mRxManager.add(observer.getDisposable());
    }
}
