/*
 * Declares the model, view and presenter roles for the coupon list. The model returns the request
 * as an Observable of the wrapped response. The presenter takes the request together with a
 * LoadStateView. The view receives the unwrapped coupons with an isRefresh flag.
 */
package com.priridex.aloe.ui.mine.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.coupon.Coupon;
import com.priridex.aloe.bean.request.coupon.CouponListReq;
import com.priridex.aloe.bean.response.coupon.CouponListRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

import java.util.List;

public interface CouponListContract {

    interface Model extends BaseModel {
        /**
         * 优惠券列表
         */
        Observable<BaseResponse<CouponListRes>> getCouponList(Context context, CouponListReq req);
    }

    interface View extends BaseView {
        /**
         * 优惠券列表
         */
        void getCouponListSuccess(List<Coupon> list, boolean isRefresh);
    }

    abstract class Presenter extends BasePresenter<CouponListContract.Model, CouponListContract.View> {

        /**
         * 优惠券列表
         */
        public abstract void getCouponList(Context context, CouponListReq req, LoadStateView view);
    }


}
