/*
 * Implements the reservation payment model. Every method follows the shared pattern: prepare a
 * BaseRequest around the bean, send it with "v2" and the UserSession Authorization value to the
 * ServiceFactory service for 272, and compose with RxSchedulers.ioToMain(). The first two methods
 * repeat ReserveModel, and the last two add the order-pay request and the pay callback.
 */
package com.priridex.aloe.ui.charge.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.request.user.OrderPayReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.response.charge.ReserveDetailRes;
import com.priridex.aloe.bean.response.user.OrderPayRes;
import com.priridex.aloe.ui.charge.contract.ReservePayContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class ReservePayModel implements ReservePayContract.Model {


    @Override
    public Observable<BaseResponse<ReserveDetailRes>> getReserveDetail(Context context, ReserveDetailReq reserveDetailReq) {
        return ServiceFactory.getService(272)
                .getReserveDetail("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(reserveDetailReq).prepare()).compose(RxSchedulers.ioToMain());
    }

    /**
     * The first two methods match ReserveModel exactly, including the 30000 timeout on
     * unSubscribePile, so changing one screen's request without the other makes the two diverge.
     */
    @Override
    public Observable<BaseResponse> unSubscribePile(Context context, ReserveDetailReq reserveDetailReq) {
        return ServiceFactory.getServiceWithTimeout(272, 30000)
                .unSubscribePile("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(reserveDetailReq).prepare()).compose(RxSchedulers.ioToMain());
    }

    /**
     * requestOrderPay calls the service's payBooking method, not one named requestOrderPay, so
     * trace this request through payBooking.
     */
    @Override
    public Observable<BaseResponse<OrderPayRes>> requestOrderPay(Context context, OrderPayReq orderPayReq) {
        return ServiceFactory.getService(272)
                .payBooking("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(orderPayReq).prepare()).compose(RxSchedulers.ioToMain());
    }

    /**
     * Sends a PayBackReq through the plain getService with no custom timeout and yields an untyped
     * BaseResponse.
     */
    @Override
    public Observable<BaseResponse> payCallBack(Context context, PayBackReq payBackReq) {
        return ServiceFactory.getService(272)
                .payCallBack("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(payBackReq).prepare()).compose(RxSchedulers.ioToMain());
    }
}
