/*
 * Declares the roles for the screen used before reserving, which calls getPreReserve, collectSite
 * and subscribePile. The Model yields Observables of BaseResponse, untyped for collectSite. The
 * View gets a PreReserve, a message with an Android view and a position, or a message with a
 * ReserveDetail.
 */
package com.priridex.aloe.ui.charge.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.charge.PreReserve;
import com.priridex.aloe.bean.po.charge.ReserveDetail;
import com.priridex.aloe.bean.request.charge.PreReserveReq;
import com.priridex.aloe.bean.request.order.SubscribeReq;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.response.charge.PreReserveRes;
import com.priridex.aloe.bean.response.charge.SubscribeRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface PreReserveContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<PreReserveRes>> getPreReserve(Context context, PreReserveReq preReserveReq);

        Observable<BaseResponse> collectSite(Context context, CollectSiteReq collectSiteReq);

        Observable<BaseResponse<SubscribeRes>> subscribePile(Context context, SubscribeReq subscribeReq);
    }


    interface View extends BaseView {
        void getPreReserveSuccess(PreReserve preReserve);

        /**
         * Spelled android.view.View because the nested View interface hides the simple name here.
         */
        void collectSiteSuccess(String msg, android.view.View view, int position);

        /**
         * Takes a ReserveDetail and a message, while the Model's subscribePile yields a
         * SubscribeRes, so the two shapes differ.
         */
        void subscribePileSuccess(String msg, ReserveDetail reserveDetail);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getPreReserve(Context context, PreReserveReq preReserveReq, LoadStateView loadStateView);

        /**
         * Takes an Android view but neither a position nor a LoadStateView, unlike the other two
         * presenter methods.
         */
        public abstract void collectSite(Context context, CollectSiteReq collectSiteReq, android.view.View view);

        public abstract void subscribePile(Context context, SubscribeReq subscribeReq, LoadStateView loadStateView);
    }

}
