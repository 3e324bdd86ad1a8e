/*
 * Drives the personal account screen's four requests: loading the recharge page, requesting a
 * payment, reporting a payment callback and querying an order's additional fee. Each request
 * method subscribes a CommonRxSubscriber to the matching mModel call, adds its disposable to
 * mRxManager, and reports the outcome to mView and the caller's LoadStateView. On success() the
 * specific success method runs before the generic onSuccess and showLoadResult. A failed response
 * goes to onReqFailed and an error message to onFailed, and each is shown as a load error.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.user.AdditionReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.request.user.RechargeReq;
import com.priridex.aloe.bean.response.user.AdditionRes;
import com.priridex.aloe.bean.response.user.RechargePageRes;
import com.priridex.aloe.bean.response.user.RechargePayRes;
import com.priridex.aloe.ui.mine.contract.user.PersonAccContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

/**
 * 个人账户 pre
 */

public class PersonAccPresenter extends PersonAccContract.Presenter {


    /**
     * Empty; nothing is requested until a screen calls one of the methods below.
     */
    @Override
    public void onStart() {

    }
    //充值页面信息查询
    @Override
    public void getRechargePage(Context context, final LoadStateView callBack) {
        // Typed on BaseResponse<RechargePageRes>, so response.data in the success branch is
        // already the page data.
        BaseObserver<BaseResponse<RechargePageRes>> observer = new CommonRxSubscriber<BaseResponse<RechargePageRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<RechargePageRes> response) {
                // Only success() selects the branch, and the data is handed to the view only on
                // this path.
                if (response.success()){
                    mView.getRechargePageSuccess(response.data);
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
                callBack.showLoadError(message, true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                // Unlike the other three requests in this file, which pass true, this call passes
                // false as the second argument to showLoading.
                callBack.showLoading("",false,false);
            }
        };
        mModel.getRechargePage(context).subscribe(observer);
        
        mRxManager.add(observer.getDisposable());
    }

    //调取充值接口
    @Override
    public void requestPay(Context context , RechargeReq req,  final LoadStateView callBack) {
        BaseObserver<BaseResponse<RechargePayRes>> observer = new CommonRxSubscriber<BaseResponse<RechargePayRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<RechargePayRes> response) {
                if (response.success()){
                    // The RechargePayRes from response.data reaches the view before onSuccess
                    // fires.
                    mView.requestPaySuccess(response.data);
                    mView.onSuccess(response.msg);
                    callBack.showLoadResult(response.msg, true);
                }else {
                    mView.onReqFailed(response.msg);
                    callBack.showLoadError(response.msg, true);
                }
            }

            @Override
            public void _onError(String message) {
                // A failure before any response arrives reaches the view as onFailed and the
                // widget as a load error.
                mView.onFailed(message);
                callBack.showLoadError(message, true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                callBack.showLoading("", true, false);;
            }
        };
        mModel.requestPay(context, req).subscribe(observer);
        
        mRxManager.add(observer.getDisposable());
    }
    //网络请求 - 充值回调
    @Override
    public void payCallBack(Context context, PayBackReq req,  final LoadStateView callBack) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse response) {
                if (response.success()){
                    // The callback report reads no data from the response, so only the server's
                    // msg is passed on.
                    mView.payCallBackSuccess(response.msg);
                    mView.onSuccess(response.msg);
                    callBack.showLoadResult(response.msg, true);
                }else {
                    mView.onReqFailed(response.msg);
                    callBack.showLoadError(response.msg, true);
                }
            }

            @Override
            public void _onError(String message) {
                mView.onFailed(message);
                callBack.showLoadError(message, true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                callBack.showLoading("", true, false);;
            }
        };
        // The PayBackReq built by the caller is passed to the model as given.
        mModel.payCallBack(context, req).subscribe(observer);
        
        mRxManager.add(observer.getDisposable());
    }

    //网络请求 - 查询订单附加费用
    @Override
    public void queryAdditionMoney(Context context, AdditionReq req, final LoadStateView callBack) {
        BaseObserver<BaseResponse<AdditionRes>> observer = new CommonRxSubscriber<BaseResponse<AdditionRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<AdditionRes> response) {
                if (response.success()){
                    // The AdditionRes is passed before onSuccess, in the same order as the other
                    // success paths.
                    mView.queryAdditionSuccess(response.data);
                    mView.onSuccess(response.msg);
                    callBack.showLoadResult(response.msg, true);
                }else {
                    mView.onReqFailed(response.msg);
                    callBack.showLoadError(response.msg, true);
                }
            }

            @Override
            public void _onError(String message) {
                mView.onFailed(message);
                callBack.showLoadError(message, true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                callBack.showLoading("", true, false);
            }
        };
        mModel.queryAdditionMoney(context, req).subscribe(observer);

        // Registering the disposable with mRxManager keeps this request tracked with the
        // presenter's other in-flight requests.
        mRxManager.add(observer.getDisposable());
    }
}
