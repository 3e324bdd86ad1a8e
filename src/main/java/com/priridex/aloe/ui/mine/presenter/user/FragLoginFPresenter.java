/*
 * Performs the login used from the forgot-password path: forgetLogin sends a LoginVerifyReq via
 * mModel and subscribes a CommonRxSubscriber whose hooks report loading, success, a failed reply
 * or an error to both mView and the caller's LoadStateView. Its disposable is then added to
 * mRxManager.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.LoginVerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragLoginFContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

//FragLoginF中Presenter层
public class FragLoginFPresenter extends FragLoginFContract.Presenter {

    @Override
    public void onStart() {

    }

    //登录(忘记密码进行操作)
    @Override
    public void forgetLogin(Context context, LoginVerifyReq loginVerify, final LoadStateView callBack) {
        BaseObserver<BaseResponse<UserInfo>> observer = new CommonRxSubscriber<BaseResponse<UserInfo>>(mContext) {
            @Override
            public void _onNext(BaseResponse<UserInfo> response) {
                if (response.success()) {
                    // A successful reply yields the UserInfo that forgetLoginSuccess receives, as
                    // the other login paths do.
                    mView.forgetLoginSuccess(response.data);
                    mView.onSuccess(response.msg);
                    callBack.showLoadResult(response.msg, true);
                } else {
                    // A reply with success() false shows its own msg on the widget as an error
                    // rather than a result.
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
                // Both loading calls pass empty text; the flags true and false go to the widget
                // unchanged.
                callBack.showLoading("", true, false);
            }
        };

        //绑定
        mModel.forgetLogin(context, loginVerify).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

}
