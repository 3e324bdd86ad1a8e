/*
 * Sends the saved-sites list and delete requests to the remote service. Each request carries the
 * current user's authorization value from UserSession, and each returned Observable passes through
 * the shared ioToMain transformer.
 */
package com.priridex.aloe.ui.main.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.site.FavorDelReq;
import com.priridex.aloe.bean.request.site.FavorListReq;
import com.priridex.aloe.bean.response.site.SiteListRes;
import com.priridex.aloe.ui.main.contract.FavorListContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

/**
 * 我的收藏模型
 */

public class FavorListModel implements FavorListContract.Model {

    @Override
    public Observable<BaseResponse<SiteListRes>> getFavorList(Context context, FavorListReq req) {
        // The request object is wrapped in BaseRequest and prepared before sending, and the user's
        // authorization value is passed separately from the body.
        return ServiceFactory.getService(272)
                .getFavorList("v2", UserSession.getInstance(context).getAuthorization(), new BaseRequest(req).prepare())
                .compose(RxSchedulers.<BaseResponse<SiteListRes>>ioToMain());
    }

    @Override
    public Observable<BaseResponse> delFavor(Context context, FavorDelReq req) {
        // The delete call returns a raw BaseResponse with no typed payload.
        return ServiceFactory.getService(272)
                .delFavor("v2", UserSession.getInstance(context).getAuthorization(), new BaseRequest<>(req).prepare())
                .compose(RxSchedulers.<BaseResponse>ioToMain());
    }
}
