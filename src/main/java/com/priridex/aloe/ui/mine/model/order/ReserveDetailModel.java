/*
 * Backs the reservation detail contract with two independent authorized requests: one loads a
 * reservation's details, the other fetches share content. Neither method keeps state, so they can
 * be called in any order. Note that the detail reply type comes from the charge response package,
 * not the order one.
 */
package com.priridex.aloe.ui.mine.model.order;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.response.charge.ReserveDetailRes;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.aloe.ui.mine.contract.order.ReserveDetailContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class ReserveDetailModel implements ReserveDetailContract.Model {
    @Override
    public Observable<BaseResponse<ReserveDetailRes>> getReserveDetail(Context context, ReserveDetailReq req) {
        // The ReserveDetailReq is wrapped and prepare()'d, then sent with the session's
        // authorization.
        return ServiceFactory.getService(272).getReserveDetail("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare()).compose(RxSchedulers.<BaseResponse<ReserveDetailRes>>ioToMain());
    }

    @Override
    public Observable<BaseResponse<AppShareRes>> appShare(Context context, AppShareReq req) {
        // Identical in form to the share request in OrderDetailModel, so the same AppShareReq and
        // AppShareRes are used on both screens.
        return ServiceFactory.getService(272).appShare("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare()).compose(RxSchedulers.<BaseResponse<AppShareRes>>ioToMain());
    }
}
