/*
 * Backs a registration step that requests a phone verification code and then checks the code
 * entered. validateCode and getVerifyCode each pass their request to mModel, subscribe a
 * CommonRxSubscriber tied to mContext, and hand its disposable to mRxManager. Results, failed
 * replies and errors reach mView and are mirrored on the caller's LoadStateView, whose calls all
 * pass true as the second argument.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.user.ValidateCodeReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragRegisterBContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

//FragRegisterB中Presenter层
public class FragRegisterBPresenter extends FragRegisterBContract.Presenter {

    @Override
    public void onStart() {

    }

    //校验验证码
    @Override
    public void validateCode(Context context, ValidateCodeReq validateCode, final LoadStateView callBack) {
        // Only the success flag and message of the raw reply are used, so no typed data comes back
        // from validation.
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse response) {
                if (response.success()) {
                    // The server message goes to validateCodeSuccess as well as to onSuccess and
                    // the widget.
                    mView.validateCodeSuccess(response.msg);
                    mView.onSuccess(response.msg);
                    callBack.showLoadResult(response.msg, true);
                } else {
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

        //绑定
        mModel.validateCode(context, validateCode).subscribe(observer);
        // Storing the disposable keeps this validation request in mRxManager beside any code
        // request this presenter starts.
        mRxManager.add(observer.getDisposable());
    }

    //获取手机验证码
    @Override
    public void getVerifyCode(Context context, VerifyReq verifyCode, final LoadStateView callBack) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse response) {
                if (response.success()) {
                    // A successful code request gives the view no payload, only the notification
                    // and the message that follows.
                    mView.getVerifyCodeSuccess();
                    mView.onSuccess(response.msg);
                    callBack.showLoadResult(response.msg, true);
                } else {
                    mView.onReqFailed(response.msg);
                    callBack.showLoadError(response.msg, true);
                }
            }

            @Override
            public void _onError(String message) {
                mView.onFailed(message);
                // The error text stands in for a reply message, since no response object exists on
                // this path.
                callBack.showLoadError(message, true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                callBack.showLoading("", true, false);
            }
        };

        //绑定
        mModel.getVerifyCode(context, verifyCode).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }
}
