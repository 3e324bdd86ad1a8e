/*
 * Loads price details: the PriceDetailReq is wrapped and prepared by BaseRequest and sent through
 * service 272 with "v2" and no authorization. The Observable is composed with
 * RxSchedulers.ioToMain for the caller to subscribe to.
 */
package com.priridex.aloe.ui.site.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.site.PriceDetailReq;
import com.priridex.aloe.bean.response.site.PriceDetailRes;
import com.priridex.aloe.ui.site.contract.PriceDetailContract;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.Observable;

public class PriceDetailModel implements PriceDetailContract.Model {
    @Override
    public Observable<BaseResponse<PriceDetailRes>> getPriceDetail(Context context, PriceDetailReq req) {
        return ServiceFactory.getService(272)
                .getPriceDetail("v2", new BaseRequest(req).prepare())
                .compose(RxSchedulers.<BaseResponse<PriceDetailRes>>ioToMain());
    }
}
