/*
 * Declares the model, view and presenter roles for a reservation's detail screen. These are
 * loading the reservation and fetching share content. Model calls return Observables of wrapped
 * responses. The presenter takes a context, a request and a LoadStateView, and the view receives
 * the unwrapped ReserveDetail or AppShare.
 */
package com.priridex.aloe.ui.mine.contract.order;

import android.content.Context;

import com.priridex.aloe.bean.po.charge.ReserveDetail;
import com.priridex.aloe.bean.po.user.AppShare;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.response.charge.ReserveDetailRes;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface ReserveDetailContract {
    /**
     * appShare has the same signature as the model method in the order detail contract, and both
     * return AppShareRes.
     */
    interface Model extends BaseModel {

        /**
         * 预约详情
         */
        Observable<BaseResponse<ReserveDetailRes>> getReserveDetail(Context context, ReserveDetailReq req);

        /**
         * 应用分享
         */
        Observable<BaseResponse<AppShareRes>> appShare(Context context, AppShareReq req);
    }

    interface View extends BaseView {
        /**
         * 预约详情
         */
        void getReserveDetailSuccess(ReserveDetail result);

        /**
         * 应用分享
         */
        void requestShareSuccess(AppShare result);
    }
    /**
     * Both presenter methods take a LoadStateView, and there is no failure callback on the view
     * side.
     */
    abstract class Presenter extends BasePresenter<ReserveDetailContract.Model, ReserveDetailContract.View> {
        public abstract void getReserveDetail(Context context, ReserveDetailReq req, LoadStateView view);
        public abstract void appShare(Context context, AppShareReq req, LoadStateView view);
    }
}
