/*
 * Handles password login: loginByPwd sends the request through mModel, and a CommonRxSubscriber
 * turns the reply into view callbacks and LoadStateView updates. The subscriber's disposable is
 * stored in mRxManager once subscribe has run.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragLoginCContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

//FragLoginC中Presenter层
public class FragLoginCPresenter extends FragLoginCContract.Presenter {

    @Override
    public void onStart() {

    }

    //密码登录
    @Override
    public void loginByPwd(Context context, LoginVerifyReq loginVerify, final LoadStateView callBack) {
        // The request type is the same LoginVerifyReq used by code-based login; only the model
        // call differs.
        BaseObserver<BaseResponse<UserInfo>> observer = new CommonRxSubscriber<BaseResponse<UserInfo>>(mContext) {
            @Override
            public void _onNext(BaseResponse<UserInfo> response) {
                if (response.success()) {
                    // On success the parsed UserInfo reaches the view before the generic success
                    // message and the result shown on the widget.
                    mView.loginByPwdSuccess(response.data);
                    mView.onSuccess(response.msg);
                    callBack.showLoadResult(response.msg, true);
                } else {
                    mView.onReqFailed(response.msg);
                    callBack.showLoadError(response.msg, true);
                }
            }

            @Override
            public void _onError(String message) {
                // Stream failures arrive here as a message string only, with no response object to
                // read.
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
        mModel.loginByPwd(context, loginVerify).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

}
