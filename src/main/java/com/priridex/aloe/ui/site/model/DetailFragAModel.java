/*
 * Loads one site's details as an Observable: the SiteDetailReq is wrapped in a BaseRequest and
 * prepared, sent through service 272 with "v2" and the current session's authorization, and the
 * stream is composed with RxSchedulers.ioToMain before being returned.
 */
package com.priridex.aloe.ui.site.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.site.SiteDetailReq;
import com.priridex.aloe.bean.response.site.SiteDetailRes;
import com.priridex.aloe.ui.site.contract.DetailFragAContract;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.Observable;

public class DetailFragAModel implements DetailFragAContract.Model {

    @Override
    public Observable<BaseResponse<SiteDetailRes>> getSiteDetail(Context context, SiteDetailReq req) {
        return ServiceFactory.getService(272)
                .getSiteDetail("v2", UserSession.getInstance(context).getAuthorization(), new BaseRequest(req).prepare())
                .compose(RxSchedulers.<BaseResponse<SiteDetailRes>>ioToMain());
    }

}
