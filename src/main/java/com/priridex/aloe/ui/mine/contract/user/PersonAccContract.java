/*
 * Declares a contract for a recharge flow with four calls: loading a RechargePageRes, querying an
 * AdditionRes for an AdditionReq, requesting payment with a RechargeReq to get a RechargePayRes,
 * and reporting a payment result with a PayBackReq. The first three carry typed payloads, while
 * payCallBack returns a raw BaseResponse. Each Presenter method mirrors its Model call with an
 * added LoadStateView.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.request.user.AdditionReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.request.user.RechargeReq;
import com.priridex.aloe.bean.response.user.AdditionRes;
import com.priridex.aloe.bean.response.user.RechargePageRes;
import com.priridex.aloe.bean.response.user.RechargePayRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface PersonAccContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<RechargePageRes>> getRechargePage(Context context);
        Observable<BaseResponse<AdditionRes>> queryAdditionMoney(Context context, AdditionReq req);
        Observable<BaseResponse<RechargePayRes>> requestPay(Context context, RechargeReq req);
        Observable<BaseResponse> payCallBack(Context context, PayBackReq req);
    }

    interface View extends BaseView {
        /**
         * The first three callbacks receive the payload types the Model declares.
         * payCallBackSuccess takes a String instead, since its Model call has no typed payload.
         */
        void getRechargePageSuccess(RechargePageRes res);
        void queryAdditionSuccess(AdditionRes res);
        void requestPaySuccess(RechargePayRes res);
        void payCallBackSuccess(String s);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getRechargePage(Context context, LoadStateView stateView);
        public abstract void queryAdditionMoney(Context context, AdditionReq req, LoadStateView stateView);
        public abstract void requestPay(Context context, RechargeReq req, LoadStateView stateView);
        public abstract void payCallBack(Context context, PayBackReq req, LoadStateView stateView);
    }

}
