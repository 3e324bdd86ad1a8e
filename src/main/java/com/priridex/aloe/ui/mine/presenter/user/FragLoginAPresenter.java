/*
 * Requests a phone verification code for a login step: getVerifyCode passes the request to mModel,
 * subscribes a CommonRxSubscriber, and stores its disposable in mRxManager. The subscriber mirrors
 * each state to both mView and the caller's LoadStateView: loading first, then either success, a
 * failed reply or a stream error.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.user.VerifyReq;
import com.priridex.aloe.ui.mine.contract.user.FragLoginAContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

//FragLoginA中Presenter层
public class FragLoginAPresenter extends FragLoginAContract.Presenter {

    @Override
    public void onStart() {

    }

    //获取手机验证码
    @Override
    public void getVerifyCode(Context context, VerifyReq verify, final LoadStateView callBack) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse response) {
                if (response.success()) {
                    // Success carries no data here; the view is only notified, with no payload,
                    // before the server message is shown.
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
                // The empty string is the loading text for both the view and the load-state
                // widget.
                callBack.showLoading("", true, false);
            }
        };

        //绑定
        mModel.getVerifyCode(context, verify).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

}
