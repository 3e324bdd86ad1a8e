/*
 * Loads a page or filter of the user's orders, as described by OrderListReq, and returns the reply
 * as an Observable for the order list contract.
 */
package com.priridex.aloe.ui.mine.model.order;

import android.content.Context;

import com.priridex.aloe.api.ServiceFactory;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.order.OrderListReq;
import com.priridex.aloe.bean.response.order.OrderListRes;
import com.priridex.aloe.ui.mine.contract.order.OrderListContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;

public class OrderListModel implements OrderListContract.Model {

    @Override
    public Observable<BaseResponse<OrderListRes>> getOrderList(Context context, OrderListReq req) {
        // Sends the session's authorization with the prepared BaseRequest. The call is made when
        // the returned Observable is subscribed, under the schedulers given by
        // RxSchedulers.ioToMain().
        return ServiceFactory.getService(272).getOrderList("v2", UserSession.getInstance(context).getAuthorization(),
                new BaseRequest<>(req).prepare()).compose(RxSchedulers.<BaseResponse<OrderListRes>>ioToMain());
    }
}
