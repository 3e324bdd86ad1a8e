/*
 * Backs the about-us contract with two authorized requests: an update check and a share-content
 * lookup. They share no state. Each builds its request the same way: the request object is wrapped
 * in BaseRequest, prepare()'d, and sent with the session's authorization.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.request.user.UpdateReq;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.aloe.bean.response.user.UpdateRes;
import com.priridex.aloe.ui.mine.contract.user.AboutUsContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class AboutUsModel implements AboutUsContract.Model {

    @Override
    public Observable<BaseResponse<UpdateRes>> checkUpdate(Context context, UpdateReq req) {
        // Returns the UpdateRes reply for the given UpdateReq. What counts as an available update
        // is decided from that reply by the subscriber, not here.
        return ServiceFactory.getService(272).checkUpdate("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare()).compose(RxSchedulers.<BaseResponse<UpdateRes>>ioToMain());
    }

    @Override
    public Observable<BaseResponse<AppShareRes>> appShare(Context context, AppShareReq req) {
        // Same share request as in the order and reservation detail models.
        return ServiceFactory.getService(272).appShare("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare()).compose(RxSchedulers.<BaseResponse<AppShareRes>>ioToMain());
    }
}
