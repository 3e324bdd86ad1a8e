/*
 * Loads a site's comments, merged on the first page with the site's comment tags, and sends like
 * and unlike requests for one comment. getCommentList fetches the comment page and ensures a
 * non-null comment list. For a first-page request, it chains a second call for tags and packs both
 * results into one ComAndTagRes; later pages carry comments only. Each inner stream is reduced to
 * its last item by a blocking wait, so the outer chain emits one merged response per comment
 * response. Every call except the tag call passes "v2" and the session authorization, and each
 * chain ends with RxSchedulers.ioToMain.
 */
package com.priridex.aloe.ui.site.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.site.ComTagReq;
import com.priridex.aloe.bean.request.site.CommentListReq;
import com.priridex.aloe.bean.request.site.LikeComReq;
import com.priridex.aloe.bean.response.site.ComAndTagRes;
import com.priridex.aloe.bean.response.site.ComTagRes;
import com.priridex.aloe.bean.response.site.CommentListRes;
import com.priridex.aloe.ui.site.contract.DetailFragCContract;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;

public class DetailFragCModel implements DetailFragCContract.Model {

    @Override
    public Observable<BaseResponse<ComAndTagRes>> getCommentList(final Context context, final CommentListReq req) {

        return ServiceFactory.getService(272)
                .getCommentList("v2", UserSession.getInstance(context).getAuthorization(), new BaseRequest(req).prepare())
                .map(new Function<BaseResponse<CommentListRes>, BaseResponse<CommentListRes>>() {
                    @Override
                    public BaseResponse<CommentListRes> apply(BaseResponse<CommentListRes> response) throws Exception {
                        // 空集合，初始化为空的集合
                        if (response.data != null && response.data.getComments() == null) {
                            // When data is present, after this step getComments() is never null,
                            // so callers can addAll without a null check.
                            response.data.setComments(new ArrayList());
                        }
                        return response;
                    }
                })
                .map(new Function<BaseResponse<CommentListRes>, Observable<BaseResponse<ComAndTagRes>>>() {
                    @Override
                    public Observable<BaseResponse<ComAndTagRes>> apply(final BaseResponse<CommentListRes> response) throws Exception {
                        // Pages after the first make no tag call: the comment data is wrapped with
                        // no tag result, and code and msg are copied so that the caller sees the
                        // comment call's status.
                        if (!req.isFirstPage()) {// 非首页
                            ComAndTagRes comAndTagRes = new ComAndTagRes();
                            comAndTagRes.setCommentListRes(response.data);
                            BaseResponse<ComAndTagRes> finallyRep = new BaseResponse<>();
                            finallyRep.code = response.code;
                            finallyRep.msg = response.msg;
                            finallyRep.data = comAndTagRes;
                            // fromArray with one element emits just that response, so the
                            // blockingLast step below returns it without waiting on another
                            // request.
                            return Observable.fromArray(finallyRep);
                        } else {
                            // On the first page, a second request fetches tags for the site id and
                            // topic type taken from the comment request, and it sends no
                            // authorization.
                            return ServiceFactory.getService(272)
                                    .getComTags("v2", new BaseRequest(new ComTagReq(req.getSiteId(), req.getTopicType())).prepare())
                                    .map(new Function<BaseResponse<ComTagRes>, BaseResponse<ComAndTagRes>>() {
                                        @Override
                                        public BaseResponse<ComAndTagRes> apply(BaseResponse<ComTagRes> tagResponse) throws Exception {
                                            BaseResponse<ComAndTagRes> finallyRep = new BaseResponse<>();

                                            ComAndTagRes comAndTagRes = new ComAndTagRes();
                                            comAndTagRes.setCommentListRes(response.data);
                                            // tagResponse.data is stored as it is, so a tag
                                            // response without data leaves the tag result null
                                            // while code and msg still come from the comment call.
                                            comAndTagRes.setComTagRes(tagResponse.data);

                                            // The code and msg both come from the comment
                                            // response.
                                            finallyRep.code = response.code;
                                            finallyRep.msg = response.msg;
                                            finallyRep.data = comAndTagRes;
                                            return finallyRep;
                                        }
                                    }).compose(RxSchedulers.subscribeOnNewThread());
                        }
                    }
                }).map(new Function<Observable<BaseResponse<ComAndTagRes>>, BaseResponse<ComAndTagRes>>() {
                    @Override
                    public BaseResponse<ComAndTagRes> apply(Observable<BaseResponse<ComAndTagRes>> baseResponseObservable) throws Exception {
                        // blockingLast blocks the thread that delivered the comment response until
                        // the inner stream completes, then returns its last item. An error in the
                        // tag call is rethrown here and ends the outer stream with that error, and
                        // an inner stream that completes empty throws NoSuchElementException.
                        return baseResponseObservable.blockingLast();
                    }
                }).compose(RxSchedulers.<BaseResponse<ComAndTagRes>>ioToMain());
    }


    /**
     * Sends a like for the comment id in the LikeComReq with the session authorization, and
     * returns an untyped BaseResponse.
     */
    @Override
    public Observable<BaseResponse> likeCom(Context context, LikeComReq req) {
        return ServiceFactory.getService(272)
                .likeCom("v2", UserSession.getInstance(context).getAuthorization(), new BaseRequest<>(req).prepare())
                .compose(RxSchedulers.<BaseResponse>ioToMain());
    }

    /**
     * Takes the same arguments as likeCom but calls cancelLikeCom; the fragment picks between the
     * two by the comment's isLike value.
     */
    @Override
    public Observable<BaseResponse> cancelLikeCom(Context context, LikeComReq req) {
        return ServiceFactory.getService(272)
                .cancelLikeCom("v2", UserSession.getInstance(context).getAuthorization(), new BaseRequest<>(req).prepare())
                .compose(RxSchedulers.<BaseResponse>ioToMain());
    }
}
