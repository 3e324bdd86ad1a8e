/*
 * Implements the reservation model. Each method prepares a BaseRequest around the
 * ReserveDetailReq, sends it with "v2" and the UserSession Authorization value to the
 * ServiceFactory service for 272, and composes the result with RxSchedulers.ioToMain().
 */
package com.priridex.aloe.ui.charge.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.response.charge.ReserveDetailRes;
import com.priridex.aloe.ui.charge.contract.ReserveContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class ReserveModel implements ReserveContract.Model {


    @Override
    public Observable<BaseResponse<ReserveDetailRes>> getReserveDetail(Context context, ReserveDetailReq reserveDetailReq) {
        return ServiceFactory.getService(272)
                .getReserveDetail("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(reserveDetailReq).prepare()).compose(RxSchedulers.ioToMain());
    }

    /**
     * Only unSubscribePile uses getServiceWithTimeout, with 30000, and it reuses the
     * ReserveDetailReq bean that getReserveDetail sends.
     */
    @Override
    public Observable<BaseResponse> unSubscribePile(Context context, ReserveDetailReq reserveDetailReq) {
        return ServiceFactory.getServiceWithTimeout(272, 30000)
                .unSubscribePile("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(reserveDetailReq).prepare()).compose(RxSchedulers.ioToMain());
    }
}
