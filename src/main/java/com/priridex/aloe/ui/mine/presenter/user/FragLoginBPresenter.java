/*
 * Backs a login step that signs in with a phone verification code, offering both the code request
 * and the login itself. The two methods follow the same path: build a CommonRxSubscriber bound to
 * mContext, subscribe it to the matching mModel call, then add its disposable to mRxManager.
 * Outcomes are reported to mView and mirrored on the LoadStateView the caller supplies, which
 * every branch dereferences, so it must not be null.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragLoginBContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

//FragLoginB中Presenter层
public class FragLoginBPresenter extends FragLoginBContract.Presenter {

    @Override
    public void onStart() {

    }

    //手机验证码登录
    @Override
    public void verifyLogin(Context context, LoginVerifyReq loginVerify, final LoadStateView callBack) {
        // The typed response lets the success branch hand the parsed UserInfo straight to
        // verifyLoginSuccess.
        BaseObserver<BaseResponse<UserInfo>> observer = new CommonRxSubscriber<BaseResponse<UserInfo>>(mContext) {
            @Override
            public void _onNext(BaseResponse<UserInfo> response) {
                // success() decides the branch, so a reply can arrive intact yet still be routed
                // to onReqFailed and shown as an error on the widget.
                if (response.success()) {
                    mView.verifyLoginSuccess(response.data);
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
        mModel.verifyLogin(context, loginVerify).subscribe(observer);
        // Keeping the disposable in mRxManager means the shared manager holds every request
        // started here, including a code request running beside a login.
        mRxManager.add(observer.getDisposable());
    }

    //获取手机验证码
    @Override
    public void getVerifyCode(Context context, VerifyReq verify, final LoadStateView callBack) {
        // The response is a raw BaseResponse because only its success flag and message are read.
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse response) {
                if (response.success()) {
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
