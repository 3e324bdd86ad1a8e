/*
 * Provides two lookups, the site list and the area data. Each wraps its request in a prepared
 * BaseRequest, sends it through service 272 with "v2" and no authorization, and composes the
 * Observable with RxSchedulers.ioToMain.
 */
package com.priridex.aloe.ui.site.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.site.AreaReq;
import com.priridex.aloe.bean.request.site.SiteListReq;
import com.priridex.aloe.bean.response.site.AreaRes;
import com.priridex.aloe.bean.response.site.SiteListRes;
import com.priridex.aloe.ui.site.contract.SiteListContract;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.Observable;

public class SiteListModel implements SiteListContract.Model {
    @Override
    public Observable<BaseResponse<SiteListRes>> getSiteList(Context context, SiteListReq req) {
        // Unlike the SiteDetailModel calls, no session authorization is passed, so no UserSession
        // lookup happens here.
        return ServiceFactory.getService(272).getSiteList("v2",
                new BaseRequest(req).prepare()).compose(RxSchedulers.<BaseResponse<SiteListRes>>ioToMain());
    }

    @Override
    public Observable<BaseResponse<AreaRes>> getArea(Context context, AreaReq req) {
        // The area lookup follows the same shape as the site list call, with its own request and
        // response types.
        return ServiceFactory.getService(272)
                .getArea("v2", new BaseRequest(req).prepare())
                .compose(RxSchedulers.<BaseResponse<AreaRes>>ioToMain());
    }
}
