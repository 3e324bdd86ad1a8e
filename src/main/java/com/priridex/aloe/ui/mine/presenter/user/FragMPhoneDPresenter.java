/*
 * Drives the phone-number change screen with two requests: a verification code and the change
 * itself. Each method hands its request to mModel, subscribes a CommonRxSubscriber created with
 * mContext, and registers the subscriber's disposable in mRxManager. Every outcome is shown twice,
 * through mView callbacks and through the LoadStateView given by the caller.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.user.PhoneModifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragMPhoneDContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

//FragMPhoneD中Presenter层
public class FragMPhoneDPresenter extends FragMPhoneDContract.Presenter {

    @Override
    public void onStart() {

    }

    //修改手机号
    @Override
    public void modifyPhone(Context context, PhoneModifyReq phoneModify, final LoadStateView callBack) {
        // The reply body is not parsed; only the success flag and message are read.
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse response) {
                if (response.success()) {
                    // modifyPhoneSuccess receives the server message itself, and the same text is
                    // then passed to onSuccess and the widget.
                    mView.modifyPhoneSuccess(response.msg);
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
        mModel.modifyPhone(context, phoneModify).subscribe(observer);
        // The handle is requested only after subscribe has returned, then kept in mRxManager.
        mRxManager.add(observer.getDisposable());
    }

    //获取验证码
    @Override
    public void getVerifyCode(Context context, VerifyReq verify, final LoadStateView callBack) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse response) {
                if (response.success()) {
                    // Unlike the phone change, this success callback gets no message, so the view
                    // sees the server text only through onSuccess and the widget.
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
                // Errors skip onReqFailed and go to onFailed, so the view can tell a stream error
                // from a refused request.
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
        mModel.getVerifyCode(context, verify).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }
}
