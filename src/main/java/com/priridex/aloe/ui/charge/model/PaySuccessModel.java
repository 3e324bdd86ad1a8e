/*
 * Implements the after-payment model. Each method wraps its request bean in BaseRequest and calls
 * prepare(), reads the Authorization value from UserSession for the given Context, and passes
 * these with "v2" to the service from ServiceFactory.getService(272). The resulting Observable is
 * composed with RxSchedulers.ioToMain(). All three calls take the plain getService path with no
 * custom timeout.
 */
package com.priridex.aloe.ui.charge.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.order.OrderDetailReq;
import com.priridex.aloe.bean.request.site.ComTagReq;
import com.priridex.aloe.bean.request.user.EvReq;
import com.priridex.aloe.bean.response.order.OrderDetailRes;
import com.priridex.aloe.bean.response.site.ComTagRes;
import com.priridex.aloe.ui.charge.contract.PaySuccessContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class PaySuccessModel implements PaySuccessContract.Model {


    @Override
    public Observable<BaseResponse<OrderDetailRes>> getOrderDetail(Context context, OrderDetailReq orderDetailReq) {
        return ServiceFactory.getService(272)
                .getOrderDetail("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest<>(orderDetailReq).prepare()).compose(RxSchedulers.ioToMain());
    }

    /**
     * getComTag and createCom build a BaseRequest without the diamond, while getOrderDetail writes
     * BaseRequest<>; apart from that the calls have the same shape.
     */
    @Override
    public Observable<BaseResponse<ComTagRes>> getComTag(Context context, ComTagReq comTagReq) {
        return ServiceFactory.getService(272)
                .getComTag("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest(comTagReq).prepare()).compose(RxSchedulers.ioToMain());
    }

    /**
     * Returns an untyped BaseResponse, so subscribers get no typed payload from createCom.
     */
    @Override
    public Observable<BaseResponse> createCom(Context context, EvReq evReq) {
        return ServiceFactory.getService(272)
                .createCom("v2", UserSession.getInstance(context).getAuthorization(),
                        new BaseRequest(evReq).prepare()).compose(RxSchedulers.ioToMain());
    }
}
