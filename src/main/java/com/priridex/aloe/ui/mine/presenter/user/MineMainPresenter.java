/*
 * Serves the main personal screen with two requests: loading the user's profile and account data,
 * and sending a sign request. Each builds a CommonRxSubscriber with mContext, subscribes it to the
 * matching mModel call and keeps the disposable in mRxManager. Unlike the other presenters here,
 * outcomes go to mView only and no LoadStateView is updated.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.SignReq;
import com.priridex.aloe.ui.mine.contract.user.MineMainContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

//MineMain中Presenter层
public class MineMainPresenter extends MineMainContract.Presenter{

    /**
     * Nothing runs on start; the view decides when to fetch user info or send a sign request.
     */
    @Override
    public void onStart() {
    }

    //获取用户信息和账户信息
    @Override
    public void getUserInfoAndAcc(Context context, LoadStateView callBack) {
        // Progress is reported only through the view's onLoading, onSuccess and failure callbacks.
        BaseObserver<BaseResponse<UserInfo>> observer = new CommonRxSubscriber<BaseResponse<UserInfo>>(mContext) {
            @Override
            public void _onNext(BaseResponse<UserInfo> response) {
                if (response.success()) {
                    mView.getUserInfoAndAccSuccess(response.data);
                    mView.onSuccess(response.msg);
                } else {
                    mView.onReqFailed(response.msg);
                }
            }

            @Override
            public void _onError(String message) {
                mView.onFailed(message);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
            }
        };

        //绑定
        mModel.getUserInfoAndAcc(context).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    //签到
    @Override
    public void sign(Context context, SignReq signReq) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse response) {
                if (response.success()) {
                    // signSuccess receives the server message, which is then also passed to
                    // onSuccess.
                    mView.signSuccess(response.msg);//签到成功
                    mView.onSuccess(response.msg);
                } else {
                    mView.onReqFailed(response.msg);
                }
            }

            @Override
            public void _onError(String message) {
                // Stream errors go to onFailed, separate from a reply whose success() is false.
                mView.onFailed(message);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
            }
        };

        //绑定
        mModel.sign(context, signReq).subscribe(observer);
        // Sign requests share mRxManager with user-info requests, so the same manager holds both.
        mRxManager.add(observer.getDisposable());
    }

}
