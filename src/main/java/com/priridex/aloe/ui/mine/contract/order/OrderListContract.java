/*
 * Declares the model, view and presenter roles for the user's order list. The model returns the
 * list request as an Observable of the wrapped response. The presenter takes the request and a
 * LoadStateView and hands the view a list of Order beans with an isRefresh flag.
 */
package com.priridex.aloe.ui.mine.contract.order;

import android.content.Context;

import com.priridex.aloe.bean.po.order.Order;
import com.priridex.aloe.bean.request.order.OrderListReq;
import com.priridex.aloe.bean.response.order.OrderListRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

import java.util.List;

public interface OrderListContract {

    interface Model extends BaseModel {
        /**
         * 我的订单
         */
        Observable<BaseResponse<OrderListRes>> getOrderList(Context context, OrderListReq req);
    }

    /**
     * The callback receives a plain List<Order> in place of the OrderListRes wrapper that the
     * model returns.
     */
    interface View extends BaseView {
        /**
         * 我的订单
         */
        void getOrderListSuccess(List<Order> list, boolean isRefresh);
    }

    abstract class Presenter extends BasePresenter<OrderListContract.Model, OrderListContract.View> {

        /**
         * 我的订单
         */
        public abstract void getOrderList(Context context, OrderListReq req, LoadStateView view);
    }

}
