/*
 * Loads the recharge agreement and reduces the reply to a plain string, so it fits the generic
 * web-page contract's getUrl. The request is fixed when the model is built, and the map step keeps
 * the reply's code and message while swapping its payload for the agreement text.
 */
package com.priridex.aloe.ui.mine.model.user;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.charge.RechargeAgRes;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.user.RechargeAgReq;
import com.priridex.aloe.ui.main.contract.MainWebContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class ChargeAgreeModel implements MainWebContract.Model {

    /**
     * Set once in the constructor and sent unchanged on every getUrl call, so each call repeats
     * the same request.
     */
    private RechargeAgReq agReq;

    public ChargeAgreeModel(RechargeAgReq req) {
        this.agReq = req;
    }

    @Override
    public Observable<BaseResponse<String>> getUrl(Context context) {
        // The map runs before ioToMain is composed, so the conversion is part of the scheduled
        // chain. For example, a reply whose data holds agreement A becomes a BaseResponse with the
        // same code and msg and data A.
        return ServiceFactory.getService(272).getRechargeAgreement("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(agReq).prepare()).map(new Function<BaseResponse<RechargeAgRes>, BaseResponse<String>>() {
            @Override
            public BaseResponse<String> apply(BaseResponse<RechargeAgRes> baseResponse) throws Exception {
                // This keeps code and msg but replaces data with the agreement, or null when a
                // refused reply carries no data.
                return new BaseResponse<>(baseResponse.code, baseResponse.msg, baseResponse.data == null ? null : baseResponse.data.getAgreement());
            }
        }).compose(RxSchedulers.<BaseResponse<String>>ioToMain());
    }

}
