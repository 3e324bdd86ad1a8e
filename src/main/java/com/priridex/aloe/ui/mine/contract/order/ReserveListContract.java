/*
 * Declares the model, view and presenter roles for the reservation list. The model returns the
 * list request as an Observable of the wrapped response. The presenter, given the request and a
 * LoadStateView, hands the view a list of Reserve beans with an isRefresh flag.
 */
package com.priridex.aloe.ui.mine.contract.order;

import android.content.Context;

import com.priridex.aloe.bean.po.charge.Reserve;
import com.priridex.aloe.bean.request.order.ReserveListReq;
import com.priridex.aloe.bean.response.order.ReserveListRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

import java.util.List;

public interface ReserveListContract {

    interface Model extends BaseModel {
        /**
         * 预约列表
         */
        Observable<BaseResponse<ReserveListRes>> getReserveList(Context context, ReserveListReq req);
    }

    /**
     * Reserve comes from the charge bean package, while the request and response types come from
     * the order package.
     */
    interface View extends BaseView {
        /**
         * 预约列表
         */
        void getReserveListSuccess(List<Reserve> list, boolean isRefresh);
    }

    abstract class Presenter extends BasePresenter<ReserveListContract.Model, ReserveListContract.View> {

        /**
         * 预约列表
         */
        public abstract void getReserveList(Context context, ReserveListReq req, LoadStateView view);
    }
}
