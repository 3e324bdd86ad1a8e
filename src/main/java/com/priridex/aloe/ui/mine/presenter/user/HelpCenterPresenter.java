/*
 * Loads the help-center question list a page at a time: getQuestions sends the request through
 * mModel, subscribes a CommonRxSubscriber, and adds its disposable to mRxManager. On success the
 * list is passed on with the request's first-page flag, and every outcome is also mirrored on the
 * caller's LoadStateView.
 */
package com.priridex.aloe.ui.mine.presenter.user;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.request.user.QuestionsReq;
import com.priridex.aloe.bean.response.user.QuestionsRes;
import com.priridex.aloe.ui.mine.contract.user.HelpCenterContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

//HelpCenter中Presenter层
public class HelpCenterPresenter extends HelpCenterContract.Presenter{

    @Override
    public void onStart() {

    }

    //获取常见问题列表
    @Override
    public void getQuestions(Context context, QuestionsReq questions, final LoadStateView callBack) {
        BaseObserver<BaseResponse<QuestionsRes>> observer = new CommonRxSubscriber<BaseResponse<QuestionsRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<QuestionsRes> response) {
                if (response.success()) {
                    // The flag is read from the same request object that was sent, so the view
                    // receives it with the list it belongs to; the subscriber captures that
                    // request, so it must not be reassigned in this method.
                    mView.getQuestionsSuccess(response.data.getQuestions(),questions.isFirstPage());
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
        mModel.getQuestions(context, questions).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

}
