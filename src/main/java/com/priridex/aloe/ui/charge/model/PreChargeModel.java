/*
 * Implements the pre-charge model. Each method wraps its request in BaseRequest, calls prepare(),
 * and sends it with "v2" and the session's Authorization value to the service ServiceFactory
 * returns for 272. The Observable is then composed with RxSchedulers.ioToMain(). lockPile and
 * collectSite use the plain service, while startCharge requests one with a timeout value.
 */
package com.priridex.aloe.ui.charge.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.charge.ChargeStartReq;
import com.priridex.aloe.bean.request.charge.PreChargeReq;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.response.charge.ChargeDetailRes;
import com.priridex.aloe.bean.response.charge.PreChargeRes;
import com.priridex.aloe.ui.charge.contract.PreChargeContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class PreChargeModel implements PreChargeContract.Model {


    @Override
    public Observable<BaseResponse<PreChargeRes>> lockPile(Context context, PreChargeReq preChargeReq) {
        return ServiceFactory.getService(272)
                .lockPile("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(preChargeReq).prepare()).compose(RxSchedulers.ioToMain());
    }

    /**
     * Only startCharge in this class goes through getServiceWithTimeout, with 20000, the same
     * value ChargeModel gives stopCharge.
     */
    @Override
    public Observable<BaseResponse<ChargeDetailRes>> startCharge(Context context, ChargeStartReq chargeStartReq) {
        return ServiceFactory.getServiceWithTimeout(272, 20000)
                .startCharge("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(chargeStartReq).prepare()).compose(RxSchedulers.ioToMain());
    }

    /**
     * Matches PreReserveModel.collectSite line for line: same plain service, a BaseRequest built
     * without the diamond, and an untyped BaseResponse.
     */
    @Override
    public Observable<BaseResponse> collectSite(Context context, CollectSiteReq collectSiteReq) {
        return ServiceFactory.getService(272)
                .collectSite("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest(collectSiteReq).prepare()).compose(RxSchedulers.ioToMain());
    }
}
