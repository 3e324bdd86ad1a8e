/*
 * Loads the user's reservation list described by ReserveListReq and returns it as an Observable
 * for the reservation list contract.
 */
package com.priridex.aloe.ui.mine.model.order;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.order.ReserveListReq;
import com.priridex.aloe.bean.response.order.ReserveListRes;
import com.priridex.aloe.ui.mine.contract.order.ReserveListContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class ReserveListModel implements ReserveListContract.Model {

    @Override
    public Observable<BaseResponse<ReserveListRes>> getReserveList(Context context, ReserveListReq req) {
        // Sends "v2", the authorization read from UserSession at call time and the prepared
        // request, then applies RxSchedulers.ioToMain() to the reply.
        return ServiceFactory.getService(272).getReserveList("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare()).compose(RxSchedulers.<BaseResponse<ReserveListRes>>ioToMain());
    }
}
