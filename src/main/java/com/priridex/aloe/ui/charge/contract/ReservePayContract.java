/*
 * Declares the roles for paying for a reservation. It repeats ReserveContract's getReserveDetail
 * and unSubscribePile and adds requestOrderPay and payCallBack. The Model's replies are typed only
 * for the detail and order-pay calls, and the View receives the OrderPayRes type the Model yields.
 * It is the only contract among these with a failure callback, requestOrderPayFailed.
 */
package com.priridex.aloe.ui.charge.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.charge.ReserveDetail;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.request.user.OrderPayReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.response.charge.ReserveDetailRes;
import com.priridex.aloe.bean.response.user.OrderPayRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface ReservePayContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<ReserveDetailRes>> getReserveDetail(Context context, ReserveDetailReq reserveDetailReq);

        Observable<BaseResponse> unSubscribePile(Context context, ReserveDetailReq reserveDetailReq);

        Observable<BaseResponse<OrderPayRes>> requestOrderPay(Context context, OrderPayReq orderPayReq);

        Observable<BaseResponse> payCallBack(Context context, PayBackReq payBackReq);
    }


    interface View extends BaseView {
        void getReserveDetailSuccess(ReserveDetail reserveDetail);

        void unSubscribePileSuccess(String msg);


        void requestOrderPaySuccess(OrderPayRes orderPayRes);

        /**
         * Failure of requestOrderPay has its own callback, which carries only a message.
         */
        void requestOrderPayFailed(String msg);

        /**
         * Receives a String named from rather than a payload, while the Model's payCallBack reply
         * is an untyped BaseResponse.
         */
        void payCallBackSuccess(String from);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getReserveDetail(Context context, ReserveDetailReq reserveDetailReq, LoadStateView loadStateView);

        public abstract void unSubscribePile(Context context, ReserveDetailReq reserveDetailReq, LoadStateView loadStateView);

        /**
         * requestOrderPay and payCallBack are separate presenter calls, each given its own
         * LoadStateView.
         */
        public abstract void requestOrderPay(Context context, OrderPayReq orderPayReq, LoadStateView loadStateView);

        public abstract void payCallBack(Context context, PayBackReq payBackReq, LoadStateView loadStateView);
    }

}
