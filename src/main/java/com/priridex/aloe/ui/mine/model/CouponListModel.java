/*
 * Fetches the signed-in user's coupon list and returns it as an Observable that a presenter bound
 * to CouponListContract can subscribe to.
 */
package com.priridex.aloe.ui.mine.model;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.coupon.CouponListReq;
import com.priridex.aloe.bean.response.coupon.CouponListRes;
import com.priridex.aloe.ui.mine.contract.CouponListContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class CouponListModel implements CouponListContract.Model {

    @Override
    public Observable<BaseResponse<CouponListRes>> getCouponList(Context context, CouponListReq req) {
        // The authorization value is read from UserSession when this method is called, so a later
        // login is used by the next call. The request is wrapped in a BaseRequest and prepare()'d
        // before it is sent.
        return ServiceFactory.getService(272).getCouponList("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare()).compose(RxSchedulers.<BaseResponse<CouponListRes>>ioToMain());
    }
}
