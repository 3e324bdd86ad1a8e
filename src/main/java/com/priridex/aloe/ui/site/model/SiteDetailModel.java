/*
 * Sends two session-bound site actions, collecting a site and requesting share data, each as one
 * call through service 272 with "v2" and the session authorization. Both wrap their request in a
 * prepared BaseRequest and compose the Observable with RxSchedulers.ioToMain.
 */
package com.priridex.aloe.ui.site.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.aloe.ui.site.contract.SiteDetailContract;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.Observable;

public class SiteDetailModel implements SiteDetailContract.Model {

    @Override
    public Observable<BaseResponse> collectSite(Context context, CollectSiteReq req) {
        // The response is an untyped BaseResponse, so its data has no declared type for the
        // caller.
        return ServiceFactory.getService(272)
                .collectSite("v2", UserSession.getInstance(context).
                        getAuthorization(), new BaseRequest(req).prepare())
                .compose(RxSchedulers.<BaseResponse>ioToMain());
    }

    @Override
    public Observable<BaseResponse<AppShareRes>> appShare(Context context, AppShareReq req) {
        // The authorization is read once, when appShare is called, and the same value is reused if
        // the returned Observable is subscribed again.
        return ServiceFactory.getService(272)
                .appShare("v2", UserSession.getInstance(context)
                        .getAuthorization(), new BaseRequest<>(req).prepare())
                .compose(RxSchedulers.<BaseResponse<AppShareRes>>ioToMain());
    }
}
