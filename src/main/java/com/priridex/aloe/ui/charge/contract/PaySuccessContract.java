/*
 * Declares the roles for a screen shown after payment: loading an order's detail, fetching ComTag
 * entries and calling createCom with an EvReq. The Model yields Observables of BaseResponse, and
 * createCom's reply is a raw BaseResponse with no type argument. The View receives an unwrapped
 * OrderDetail, a list of ComTag with an int, or a String.
 */
package com.priridex.aloe.ui.charge.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.order.OrderDetail;
import com.priridex.aloe.bean.po.site.ComTag;
import com.priridex.aloe.bean.request.order.OrderDetailReq;
import com.priridex.aloe.bean.request.site.ComTagReq;
import com.priridex.aloe.bean.request.user.EvReq;
import com.priridex.aloe.bean.response.order.OrderDetailRes;
import com.priridex.aloe.bean.response.site.ComTagRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

import java.util.List;

public interface PaySuccessContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<OrderDetailRes>> getOrderDetail(Context context, OrderDetailReq orderDetailReq);

        Observable<BaseResponse<ComTagRes>> getComTag(Context context, ComTagReq comTagReq);

        Observable<BaseResponse> createCom(Context context, EvReq evReq);
    }


    interface View extends BaseView {
        void getOrderDetailSuccess(OrderDetail orderDetail);

        void getComTagSuccess(List<ComTag> comTag, int complaint);

        /**
         * Receives a String, while the Model's createCom reply carries no typed payload.
         */
        void createComSuccess(String complaint);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getOrderDetail(Context context, OrderDetailReq orderDetailReq, LoadStateView loadStateView);

        /**
         * The int complaint has a matching parameter in getComTagSuccess, so the caller's value
         * can reach the View with the tag list; this method also takes no LoadStateView.
         */
        public abstract void getComTag(Context context, ComTagReq comTagReq, int complaint);

        public abstract void createCom(Context context, EvReq evReq, LoadStateView loadStateView);
    }

}
