/*
 * Declares the roles for a site's comment list and for liking or unliking a single comment.
 * Loading a list yields a ComAndTagRes, while like and cancel-like return an untyped BaseResponse.
 * Their View callbacks receive a message along with the ViewHolder, Comment and position that were
 * passed into the Presenter, so the tapped row can be updated without looking it up again.
 */
package com.priridex.aloe.ui.site.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.site.Comment;
import com.priridex.aloe.bean.request.site.CommentListReq;
import com.priridex.aloe.bean.request.site.LikeComReq;
import com.priridex.aloe.bean.response.site.ComAndTagRes;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface DetailFragCContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getCommentList(Context context, CommentListReq req, LoadStateView loadStateView);
        /**
         * The ViewHolder, Comment and position are not part of the Model call; they are carried
         * through to likeComSuccess so that the same row is updated.
         */
        public abstract void likeCom(Context context, LikeComReq req, ViewHolder viewHolder,Comment comment,int position);
        public abstract void cancelLikeCom(Context context, LikeComReq req, ViewHolder viewHolder,Comment comment,int position);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse<ComAndTagRes>> getCommentList(Context context, CommentListReq req);
        Observable<BaseResponse> likeCom(Context context, LikeComReq req);
        Observable<BaseResponse> cancelLikeCom(Context context, LikeComReq req);
    }

    interface View extends BaseView {
        void getComAndTagSuccess(ComAndTagRes comAndTagRes, boolean isRefresh) throws Exception;
        void likeComSuccess(String msg, ViewHolder viewHolder, Comment comment, int position) throws Exception;
        void cancelLikeComSuccess(String msg, ViewHolder viewHolder, Comment comment, int position) throws Exception;
    }
}
