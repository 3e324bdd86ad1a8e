/*
 * Loads the pile list: the PileListReq is wrapped and prepared by BaseRequest and sent through
 * service 272 with "v2". Unlike the site-detail and comment calls, it passes no authorization. The
 * Observable is composed with RxSchedulers.ioToMain.
 */
package com.priridex.aloe.ui.site.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.site.PileListReq;
import com.priridex.aloe.bean.response.site.PileListRes;
import com.priridex.aloe.ui.site.contract.DetailFragBContract;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.Observable;

public class DetailFragBModel implements DetailFragBContract.Model {

    @Override
    public Observable<BaseResponse<PileListRes>> getPileList(Context context, PileListReq req) {
        return ServiceFactory.getService(272)
                .getPileList("v2", new BaseRequest(req).prepare())
                .compose(RxSchedulers.<BaseResponse<PileListRes>>ioToMain());
    }

}
