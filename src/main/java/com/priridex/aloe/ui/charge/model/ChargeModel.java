/*
 * Implements the charging model, with every method building its call the same way. It wraps the
 * request bean in a BaseRequest and calls prepare(), and reads the Authorization value from the
 * UserSession instance for the given Context. It passes both with the literal "v2" to a service
 * from ServiceFactory for 272 and composes the Observable with RxSchedulers.ioToMain().
 */
package com.priridex.aloe.ui.charge.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.charge.ChargeDetailReq;
import com.priridex.aloe.bean.response.charge.ChargeDetailRes;
import com.priridex.aloe.bean.response.charge.ChargeSimpleRes;
import com.priridex.aloe.ui.charge.contract.ChargeContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class ChargeModel implements ChargeContract.Model {


    @Override
    public Observable<BaseResponse<ChargeDetailRes>> getChargeDetail(Context context, ChargeDetailReq chargeDetailReq) {
        return ServiceFactory.getService(272)
                .getChargeDetail("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(chargeDetailReq).prepare()).compose(RxSchedulers.ioToMain());
    }

    /**
     * stopCharge gets its service from getServiceWithTimeout with 20000 where the other two calls
     * use getService, so only this request has its own timeout setting; it sends the same
     * ChargeDetailReq type as the detail query.
     */
    @Override
    public Observable<BaseResponse<ChargeDetailRes>> stopCharge(Context context, ChargeDetailReq chargeDetailReq) {
        return ServiceFactory.getServiceWithTimeout(272, 20000)
                .stopCharge("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(chargeDetailReq).prepare()).compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends the same ChargeDetailReq type as getChargeDetail but yields a ChargeSimpleRes.
     */
    @Override
    public Observable<BaseResponse<ChargeSimpleRes>> getChargeSimple(Context context, ChargeDetailReq chargeDetailReq) {
        return ServiceFactory.getService(272)
                .getChargeSimple("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(chargeDetailReq).prepare()).compose(RxSchedulers.ioToMain());
    }
}
