/*
 * Loads a page of comments with their tags, and sends like or unlike requests for single comments.
 * Each method pairs a model call with a subscriber that reports to the contract view, then hands
 * the disposable to mRxManager. Comment loading also drives a LoadStateView. The like calls carry
 * the row's ViewHolder, Comment and adapter position through to the view unchanged, so the view
 * can update that one row when the server confirms.
 */
package com.priridex.aloe.ui.site.presenter;

import android.content.Context;

import com.priridex.aloe.app.CommonRxSubscriber;
import com.priridex.aloe.bean.po.site.Comment;
import com.priridex.aloe.bean.request.site.CommentListReq;
import com.priridex.aloe.bean.request.site.LikeComReq;
import com.priridex.aloe.bean.response.site.ComAndTagRes;
import com.priridex.aloe.ui.site.contract.DetailFragCContract;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.widget.refresh.LoadStateView;

public class DetailFragCPresenter extends DetailFragCContract.Presenter {

    @Override
    public void getCommentList(Context context, CommentListReq commentListReq, LoadStateView callBack) {
        BaseObserver<BaseResponse<ComAndTagRes>> observer = new CommonRxSubscriber<BaseResponse<ComAndTagRes>>(mContext) {
            @Override
            public void _onNext(BaseResponse<ComAndTagRes> baseResponse) throws Exception {
                if(baseResponse.success()){
                    // The whole response data goes to the view, with isFirstPage telling it
                    // whether this is the first page of comments.
                    mView.getComAndTagSuccess(baseResponse.data, commentListReq.isFirstPage());
                    mView.onSuccess(baseResponse.msg);
                    callBack.showLoadResult(baseResponse.msg, true);
                } else {
                    mView.onReqFailed(baseResponse.msg);
                    callBack.showLoadError(baseResponse.msg, true);
                }
            }

            @Override
            public void _onError(String error) {
                mView.onFailed(error);
                callBack.showLoadError(error, true);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
                // msg is not declared here; it resolves to a field visible inside the subscriber,
                // and the two flags are both true, unlike the site list loader.
                callBack.showLoading(msg, true ,true);
            }
        };
        mModel.getCommentList(context, commentListReq).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    /**
     * No LoadStateView is involved; failures reach the view only through onReqFailed or onFailed,
     * and the row arguments are returned only on success.
     */
    @Override
    public void cancelLikeCom(Context context, LikeComReq likeComReq, ViewHolder viewHolder, Comment comment, int adapterPos) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse baseResponse) throws Exception {
                if(baseResponse.success()){
                    // The row's holder, comment and position are passed back as received, so the
                    // view knows which item to revert.
                    mView.cancelLikeComSuccess(baseResponse.msg, viewHolder, comment, adapterPos);
                    mView.onSuccess(baseResponse.msg);
                } else {
                    mView.onReqFailed(baseResponse.msg);
                }
            }

            @Override
            public void _onError(String error) {
                mView.onFailed(error);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
            }
        };
        mModel.cancelLikeCom(context, likeComReq).subscribe(observer);
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void likeCom(Context context, LikeComReq likeComReq, ViewHolder viewHolder, Comment comment, int adapterPos) {
        BaseObserver<BaseResponse> observer = new CommonRxSubscriber<BaseResponse>(mContext) {
            @Override
            public void _onNext(BaseResponse baseResponse) throws Exception {
                if(baseResponse.success()){
                    mView.likeComSuccess(baseResponse.msg, viewHolder, comment, adapterPos);
                    mView.onSuccess(baseResponse.msg);
                } else {
                    mView.onReqFailed(baseResponse.msg);
                }
            }

            @Override
            public void _onError(String error) {
                mView.onFailed(error);
            }

            @Override
            public void _onStart() {
                mView.onLoading("");
            }
        };
        mModel.likeCom(context, likeComReq).subscribe(observer);
        // Each like tap starts its own request; every disposable is added separately, so several
        // can be pending at once.
        mRxManager.add(observer.getDisposable());
    }

    @Override
    public void onStart() {}
}
