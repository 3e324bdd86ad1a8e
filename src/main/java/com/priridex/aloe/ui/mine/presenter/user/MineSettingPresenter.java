/*
 * Runs the settings screen's three requests: logout, avatar upload and user-info fetch. Each one
 * builds a CommonRxSubscriber, subscribes it to the matching mModel call and registers its
 * disposable with mRxManager. On success() the request-specific view method runs first, then the
 * generic onSuccess, then the LoadStateView result. A response whose success() is false goes to
 * onReqFailed, and an error delivered as a message goes to onFailed. getUserInfo takes no
 * LoadStateView and reports through mView only.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.user.AvatarReq;
import com.priridex.aloe.bean.response.user.SimpleInfo;
import com.priridex.aloe.ui.mine.contract.user.MineSettingContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

/**
 * 个人信息 pre
 */

public class MineSettingPresenter extends MineSettingContract.Presenter {


    /**
     * Empty, so no request is made when the presenter starts.
     */
    @Override
    public void onStart() {

    }

    //退出登录
    @Override
    public void logout( Context context,  final LoadStateView callBack) {
        // The subscriber is built with the presenter's mContext, while the caller's context is the
        // one passed to the model.
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse response) {
                // A response can arrive and still report failure; only success() picks the branch,
                // and both branches show the server's msg.
                if (response.success()){
                    mView.logoutSuccess(response.msg);
                    mView.onSuccess(response.msg);
                    callBack.showLoadResult(response.msg, true);
                }else {
                    mView.onReqFailed(response.msg);
                    callBack.showLoadError(response.msg, true);
                }
            }

            @Override
            public void _onError(String message) {
                // Errors here come as a plain message rather than a response, and go to onFailed
                // instead of onReqFailed.
                mView.onFailed(message);
                callBack.showLoadError(message,true);
            }

            @Override
            public void _onStart() {
                // Both the view and the load-state widget enter loading with empty text before any
                // result arrives.
                mView.onLoading("");
                callBack.showLoading("",true,false);
            }
        };
        mModel.logout(context).subscribe(observer);
        
        // Registered after subscribing, so the in-flight request is tracked by mRxManager together
        // with the presenter's other requests.
        mRxManager.add(observer.getDisposable());
    }

    //上传头像
    @Override
    public void uploadAvatar( Context context,AvatarReq req,  final LoadStateView callBack) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse response) {
                if (response.success()){
                    mView.uploadAvatarSuccess(response.msg);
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
        mModel.uploadAvatar(context, req).subscribe(observer);
        
        mRxManager.add(observer.getDisposable());
    }

    /**
     * 获取用户相关信息
     */
    @Override
    public void getUserInfo(Context context){
        BaseObserver<BaseResponse<SimpleInfo>> observer = new CommonRxSubscriber<BaseResponse<SimpleInfo>>(mContext) {
            @Override
            public void _onNext(BaseResponse<SimpleInfo> response) {
                if (response.success()){
                    // Only this call hands response.data to the view; logout and avatar upload
                    // pass just msg.
                    mView.getUserInfoSuccess(response.data);
                    mView.onSuccess(response.msg);
                }else {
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
        mModel.getUserInfo(context)
                .subscribe(observer);

        mRxManager.add(observer.getDisposable());
    }
}
