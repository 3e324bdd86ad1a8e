/*
 * Issues the three network calls behind the map navigation screen: sites along a route, brief
 * details for one site, and adding a site to favourites. Each call sends the user's authorization
 * value from UserSession and a request wrapped by BaseRequest, then applies the shared ioToMain
 * transformer.
 */
package com.priridex.aloe.ui.main.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.request.site.RouteSitesReq;
import com.priridex.aloe.bean.request.site.SiteSimpleReq;
import com.priridex.aloe.bean.response.site.SiteListRes;
import com.priridex.aloe.bean.response.site.SiteSimpleRes;
import com.priridex.aloe.ui.main.contract.MainMapNavContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

/**
 * 地图导航模型
 */

public class MainMapNavModel implements MainMapNavContract.Model {
    @Override
    public Observable<BaseResponse<SiteListRes>> getRouteSites(Context context, RouteSitesReq req) {
        // Only the route query asks ServiceFactory for a service built with an explicit timeout of
        // 12000; the other two calls use getService and give no timeout.
        return ServiceFactory.getServiceWithTimeout(272, 12000)
                .getRouteSites("v2", UserSession.getInstance(context).getAuthorization(), new BaseRequest(req).prepare())
                .compose(RxSchedulers.<BaseResponse<SiteListRes>>ioToMain());
    }

    @Override
    public Observable<BaseResponse<SiteSimpleRes>> getSiteSimple(Context context, SiteSimpleReq req) {
        return ServiceFactory.getService(272)
                .getSiteSimple("v2", UserSession.getInstance(context).getAuthorization(), new BaseRequest(req).prepare())
                .compose(RxSchedulers.<BaseResponse<SiteSimpleRes>>ioToMain());
    }

    @Override
    public Observable<BaseResponse> collectSite(Context context, CollectSiteReq req) {
        // Builds the same request as MapMainModel.collectSite: the same service, version argument
        // and authorization value.
        return ServiceFactory.getService(272)
                .collectSite("v2", UserSession.getInstance(context).getAuthorization(), new BaseRequest(req).prepare())
                .compose(RxSchedulers.<BaseResponse>ioToMain());
    }
}
