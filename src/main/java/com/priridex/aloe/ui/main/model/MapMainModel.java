/*
 * Issues the network calls behind the map home screen: sites to draw on the map, brief details for
 * one site, adding a favourite, and two account queries for current charge-or-booking orders and
 * unpaid items. Every call except the map-sites call sends the user's authorization value from
 * UserSession, and each result passes through the shared ioToMain transformer.
 */
package com.priridex.aloe.ui.main.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.request.site.MapSiteReq;
import com.priridex.aloe.bean.request.site.SiteSimpleReq;
import com.priridex.aloe.bean.response.charge.ChargeOrBookRes;
import com.priridex.aloe.bean.response.site.SiteListRes;
import com.priridex.aloe.bean.response.site.SiteSimpleRes;
import com.priridex.aloe.ui.main.contract.MapMainContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

/**
 * 地图首页模型
 */

public class MapMainModel implements MapMainContract.Model {

    @Override
    public Observable<BaseResponse<SiteListRes>> getMapSites(Context context, MapSiteReq req) {
        // The map-sites request sends no authorization value and uses a service built with an
        // explicit timeout of 20000, unlike the other calls here.
        return ServiceFactory.getServiceWithTimeout(272, 20000)
                .getMapSites("v2", new BaseRequest(req).prepare())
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
        return ServiceFactory.getService(272)
                .collectSite("v2", UserSession.getInstance(context).getAuthorization(), new BaseRequest(req).prepare())
                .compose(RxSchedulers.<BaseResponse>ioToMain());
    }

    @Override
    public Observable<BaseResponse<ChargeOrBookRes>> queryChargeOrBook(Context context) {
        // This call has no parameters, so the body is a BaseRequest around an empty Object;
        // queryUnpaid below builds its request the same way and decodes into the same
        // ChargeOrBookRes type.
        return ServiceFactory.getService(272)
                .queryChargeOrBook("v2", UserSession.getInstance(context).getAuthorization(), new BaseRequest(new Object()).prepare())
                .compose(RxSchedulers.<BaseResponse<ChargeOrBookRes>>ioToMain());
    }

    @Override
    public Observable<BaseResponse<ChargeOrBookRes>> queryUnpaid(Context context) {
        return ServiceFactory.getService(272)
                .queryUnpaid("v2", UserSession.getInstance(context).getAuthorization(), new BaseRequest(new Object()).prepare())
                .compose(RxSchedulers.<BaseResponse<ChargeOrBookRes>>ioToMain());
    }
}
