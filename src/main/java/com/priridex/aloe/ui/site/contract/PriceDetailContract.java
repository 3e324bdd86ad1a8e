/*
 * Declares the roles for fetching a price breakdown: the Presenter takes a PriceDetailReq and a
 * LoadStateView, the Model returns an Observable of the wrapped PriceDetailRes, and the View
 * receives the whole PriceDetailRes rather than an object extracted from it.
 */
package com.priridex.aloe.ui.site.contract;

import android.content.Context;

import com.priridex.aloe.bean.request.site.PriceDetailReq;
import com.priridex.aloe.bean.response.site.PriceDetailRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface PriceDetailContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getPriceDetail(Context context, PriceDetailReq req, LoadStateView loadStateView);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse<PriceDetailRes>> getPriceDetail(Context context, PriceDetailReq priceDetailReq);
    }

    interface View extends BaseView {
        /**
         * Declared to throw Exception, so whoever calls this callback must catch or propagate it.
         */
        void getPriceDetailSuccess(PriceDetailRes priceDetailRes) throws Exception;
    }
}
