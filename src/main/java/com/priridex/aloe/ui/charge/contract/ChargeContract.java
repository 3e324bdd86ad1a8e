/*
 * Defines the model, view and presenter roles for a charging screen that loads charge details,
 * stops a charge and loads a short charge summary. The Model yields RxJava Observables wrapping
 * BaseResponse payloads of ChargeDetailRes or ChargeSimpleRes. The View's three success callbacks
 * each take an OrderDetail instead of those response types.
 */
package com.priridex.aloe.ui.charge.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.order.OrderDetail;
import com.priridex.aloe.bean.request.charge.ChargeDetailReq;
import com.priridex.aloe.bean.response.charge.ChargeDetailRes;
import com.priridex.aloe.bean.response.charge.ChargeSimpleRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface ChargeContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<ChargeDetailRes>> getChargeDetail(Context context, ChargeDetailReq chargeDetailReq);

        Observable<BaseResponse<ChargeDetailRes>> stopCharge(Context context, ChargeDetailReq chargeDetailReq);

        Observable<BaseResponse<ChargeSimpleRes>> getChargeSimple(Context context, ChargeDetailReq chargeDetailReq);
    }


    interface View extends BaseView {
        void getChargeDetailSuccess(OrderDetail orderDetail);

        void stopChargeSuccess(OrderDetail orderDetail);

        void getChargeSimpleSuccess(OrderDetail orderDetail);

    }

    /**
     * Binds this file's Model and View as the type arguments of BasePresenter, so a concrete
     * presenter is tied to exactly these two interfaces.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getChargeDetail(Context context, ChargeDetailReq chargeDetailReq, LoadStateView loadStateView);

        public abstract void stopCharge(Context context, ChargeDetailReq chargeDetailReq, LoadStateView loadStateView);

        /**
         * Unlike the other two presenter methods, this one takes no LoadStateView, so the caller
         * passes no loading view for the summary request.
         */
        public abstract void getChargeSimple(Context context, ChargeDetailReq chargeDetailReq);
    }

}
