/*
 * Implements the pre-reserve model with the same call pattern as the other models. Each method
 * prepares a BaseRequest around the bean, adds "v2" and the UserSession Authorization value, calls
 * the ServiceFactory service for 272, and composes with RxSchedulers.ioToMain(). Two of the three
 * calls request a service with a timeout value.
 */
package com.priridex.aloe.ui.charge.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.charge.PreReserveReq;
import com.priridex.aloe.bean.request.order.SubscribeReq;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.response.charge.PreReserveRes;
import com.priridex.aloe.bean.response.charge.SubscribeRes;
import com.priridex.aloe.ui.charge.contract.PreReserveContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class PreReserveModel implements PreReserveContract.Model {


    /**
     * getPreReserve and subscribePile both use getServiceWithTimeout with 30000, larger than the
     * 20000 given to startCharge and stopCharge, while collectSite keeps the plain getService.
     */
    @Override
    public Observable<BaseResponse<PreReserveRes>> getPreReserve(Context context, PreReserveReq preReserveReq) {
        return ServiceFactory.getServiceWithTimeout(272, 30000)
                .getPreReserve("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest(preReserveReq).prepare()).compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResponse> collectSite(Context context, CollectSiteReq collectSiteReq) {
        return ServiceFactory.getService(272)
                .collectSite("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest(collectSiteReq).prepare()).compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResponse<SubscribeRes>> subscribePile(Context context, SubscribeReq subscribeReq) {
        return ServiceFactory.getServiceWithTimeout(272, 30000)
                .subscribePile("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(subscribeReq).prepare()).compose(RxSchedulers.ioToMain());
    }
}
