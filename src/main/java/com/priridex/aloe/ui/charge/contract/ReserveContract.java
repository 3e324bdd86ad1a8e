/*
 * Declares the roles for a reservation screen that loads a ReserveDetail and calls
 * unSubscribePile. The Model's unSubscribePile yields a raw BaseResponse, and the View learns of
 * its success only through a String message.
 */
package com.priridex.aloe.ui.charge.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.charge.ReserveDetail;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.response.charge.ReserveDetailRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface ReserveContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<ReserveDetailRes>> getReserveDetail(Context context, ReserveDetailReq reserveDetailReq);

        Observable<BaseResponse> unSubscribePile(Context context, ReserveDetailReq reserveDetailReq);
    }


    interface View extends BaseView {
        void getReserveDetailSuccess(ReserveDetail reserveDetail);

        void unSubscribePileSuccess(String msg);
    }

    /**
     * Both presenter methods take the same ReserveDetailReq type and a LoadStateView, so one
     * request object can serve both loading and unsubscribing.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getReserveDetail(Context context, ReserveDetailReq reserveDetailReq, LoadStateView loadStateView);

        public abstract void unSubscribePile(Context context, ReserveDetailReq reserveDetailReq, LoadStateView loadStateView);
    }

}
