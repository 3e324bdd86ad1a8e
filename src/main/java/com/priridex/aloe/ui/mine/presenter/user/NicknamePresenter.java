/*
 * Sends a nickname change through mModel.modifyNickname and reports the outcome to both mView and
 * the caller's LoadStateView. On success() it calls modifyNicknameSuccess, then onSuccess, then
 * showLoadResult. A failed response goes to onReqFailed and an error message goes to onFailed, and
 * each is also shown as a load error. The observer's disposable is kept in mRxManager.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.user.NicknameReq;
import com.priridex.aloe.ui.mine.contract.user.NicknameContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

/**
 * 个人信息 pre
 */

public class NicknamePresenter extends NicknameContract.Presenter {


    /**
     * Empty, so starting the presenter sends no request.
     */
    @Override
    public void onStart() {

    }

    //个人信息设置
    @Override
    public void modifyNickname(Context context , NicknameReq req,  final LoadStateView callBack) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse response) {
                if (response.success()){
                    mView.modifyNicknameSuccess(response.msg);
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
                callBack.showLoadError(message,true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                // The loading state is shown with empty text before any result arrives, and it is
                // replaced by either showLoadResult or showLoadError.
                callBack.showLoading("",true,false);
            }
        };
        mModel.modifyNickname(context, req).subscribe(observer);
        
        mRxManager.add(observer.getDisposable());
    }
}
