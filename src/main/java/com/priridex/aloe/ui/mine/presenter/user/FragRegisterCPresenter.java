/*
 * Completes registration: registerLogin sends a LoginVerifyReq through mModel, subscribes a
 * CommonRxSubscriber built with mContext, and keeps its disposable in mRxManager. The subscriber
 * shows loading, the returned UserInfo or the failure on both mView and the caller's
 * LoadStateView.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragRegisterCContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

//FragRegisterC中Presenter层
public class FragRegisterCPresenter extends FragRegisterCContract.Presenter {

    @Override
    public void onStart() {

    }

    //用户注册
    @Override
    public void registerLogin(Context context, LoginVerifyReq loginVerify, final LoadStateView callBack) {
        BaseObserver<BaseResponse<UserInfo>> observer = new CommonRxSubscriber<BaseResponse<UserInfo>>(mContext) {
            @Override
            public void _onNext(BaseResponse<UserInfo> response) {
                if (response.success()) {
                    // A successful registration returns UserInfo, handed to the view before the
                    // success message, so the view gets user data from the same reply.
                    mView.registerLoginSuccess(response.data);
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

            // Loading is announced to the view and then the widget, each with empty text.
            @Override
            public void _onStart() {
                mView.onLoading("");
                callBack.showLoading("", true, false);
            }
        };

        //绑定
        mModel.registerLogin(context, loginVerify).subscribe(observer);
        // The disposable joins mRxManager once subscribe has run.
        mRxManager.add(observer.getDisposable());
    }

}
