/*
 * Holds the network calls behind the order detail contract: loading the order, fetching comment
 * tags, posting an evaluation, requesting payment, reporting back after payment and fetching share
 * content. Each method sends one request through the service from ServiceFactory.getService(272).
 * It passes "v2", the session's authorization and the prepared BaseRequest, and returns the reply
 * composed with RxSchedulers.ioToMain(). The class keeps no fields, so the methods share no state
 * and can be called in any order. Any sequence, such as requesting payment before calling
 * payCallBack, is up to the caller.
 */
package com.priridex.aloe.ui.mine.model.order;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.order.OrderDetailReq;
import com.priridex.aloe.bean.request.site.ComTagReq;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.request.user.EvReq;
import com.priridex.aloe.bean.request.user.OrderPayReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.response.order.OrderDetailRes;
import com.priridex.aloe.bean.response.site.ComTagRes;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.aloe.bean.response.user.OrderPayRes;
import com.priridex.aloe.ui.mine.contract.order.OrderDetailContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class OrderDetailModel implements OrderDetailContract.Model {

    @Override
    public Observable<BaseResponse<OrderDetailRes>> getOrderDetail(Context context, OrderDetailReq req) {
        return ServiceFactory.getService(272).getOrderDetail("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare()).compose(RxSchedulers.<BaseResponse<OrderDetailRes>>ioToMain());
    }

    /**
     * The tag request goes through the same wrapping and authorization as the order request. Only
     * the reply type, ComTagRes, differs.
     */
    @Override
    public Observable<BaseResponse<ComTagRes>> getComTag(Context context, ComTagReq req) {
        return ServiceFactory.getService(272).getComTag("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest(req).prepare()).compose(RxSchedulers.<BaseResponse<ComTagRes>>ioToMain());
    }

    /**
     * The reply is an untyped BaseResponse, so callers get its code and message but no typed data
     * payload.
     */
    @Override
    public Observable<BaseResponse> createCom(Context context, EvReq req) {
        return ServiceFactory.getService(272).createCom("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest(req).prepare()).compose(RxSchedulers.<BaseResponse>ioToMain());
    }

    /**
     * Returns the OrderPayRes the caller needs for payment. Nothing here links this call to the
     * later payCallBack request, so the caller must make both.
     */
    @Override
    public Observable<BaseResponse<OrderPayRes>> requestOrderPay(Context context, OrderPayReq req) {
        return ServiceFactory.getService(272).requestOrderPay("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare()).compose(RxSchedulers.<BaseResponse<OrderPayRes>>ioToMain());
    }

    @Override
    public Observable<BaseResponse> payCallBack(Context context, PayBackReq req) {
        return ServiceFactory.getService(272).payCallBack("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare()).compose(RxSchedulers.<BaseResponse>ioToMain());
    }

    /**
     * Built the same way as the appShare calls in ReserveDetailModel and AboutUsModel, so all
     * three send the same kind of request.
     */
    @Override
    public Observable<BaseResponse<AppShareRes>> appShare(Context context, AppShareReq req) {
        return ServiceFactory.getService(272).appShare("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare()).compose(RxSchedulers.<BaseResponse<AppShareRes>>ioToMain());
    }

}
