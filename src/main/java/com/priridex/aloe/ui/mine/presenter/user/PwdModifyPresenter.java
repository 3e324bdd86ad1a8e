/*
 * Sends a password change through mModel.modifyPwd and reports the result. On success() the view
 * gets modifyPwdSuccess and then onSuccess, and the LoadStateView shows the result. A failed
 * response goes to onReqFailed and an error message to onFailed, and both are also shown as a load
 * error. The subscription's disposable is added to mRxManager.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.user.ModifyPwdReq;
import com.priridex.aloe.ui.mine.contract.user.PwdModifyContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

/**
 * 修改密码 pre
 */

public class PwdModifyPresenter extends PwdModifyContract.Presenter {


    /**
     * Empty; the presenter sends nothing on start.
     */
    @Override
    public void onStart() {

    }

    //修改密码
    @Override
    public void modifyPwd(Context context , ModifyPwdReq req,  final LoadStateView callBack) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse response) {
                // Only the server's msg is forwarded here, since this request reads no data from
                // the response.
                if (response.success()){
                    mView.modifyPwdSuccess(response.msg);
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
                callBack.showLoadError(message, true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                callBack.showLoading("", true, false);
            }
        };
        mModel.modifyPwd(context, req).subscribe(observer);
        
        mRxManager.add(observer.getDisposable());
    }
}
