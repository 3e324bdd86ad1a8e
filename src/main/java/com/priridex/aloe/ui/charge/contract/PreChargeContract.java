/*
 * Declares the roles for the screen used before charging starts, which calls lockPile, startCharge
 * and collectSite. The Model yields Observables of BaseResponse, and collectSite's is untyped. The
 * View gets a PreCharge, an OrderDetail after startCharge, or a message with an Android view and a
 * position after collectSite.
 */
package com.priridex.aloe.ui.charge.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.charge.PreCharge;
import com.priridex.aloe.bean.po.order.OrderDetail;
import com.priridex.aloe.bean.request.charge.ChargeStartReq;
import com.priridex.aloe.bean.request.charge.PreChargeReq;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.response.charge.ChargeDetailRes;
import com.priridex.aloe.bean.response.charge.PreChargeRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface PreChargeContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<PreChargeRes>> lockPile(Context context, PreChargeReq preChargeReq);

        Observable<BaseResponse<ChargeDetailRes>> startCharge(Context context, ChargeStartReq chargeStartReq);

        Observable<BaseResponse> collectSite(Context context, CollectSiteReq collectSiteReq);
    }


    interface View extends BaseView {
        void lockPileSuccess(PreCharge preCharge);

        void startChargeSuccess(OrderDetail orderDetail);

        /**
         * The type is written as android.view.View because the nested interface named View hides
         * the simple name inside this contract; the presenter's collectSite needs the same
         * spelling.
         */
        void collectSiteSuccess(String msg, android.view.View view, int position);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void lockPile(Context context, PreChargeReq preChargeReq, LoadStateView loadStateView);

        public abstract void startCharge(Context context, ChargeStartReq chargeStartReq, LoadStateView loadStateView);

        /**
         * Receives an Android view but no position, although collectSiteSuccess reports one, and
         * unlike the other two methods it takes no LoadStateView.
         */
        public abstract void collectSite(Context context, CollectSiteReq collectSiteReq, android.view.View view);
    }

}
