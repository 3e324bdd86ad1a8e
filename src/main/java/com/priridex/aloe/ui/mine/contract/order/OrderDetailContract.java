/*
 * Declares the model, view and presenter roles for the order detail screen. These cover loading
 * the order, requesting payment and reporting its callback, reading comment tags and creating a
 * comment, and fetching share content. Each model call returns an Observable of BaseResponse, and
 * the presenter passes unwrapped results to the matching view method. Only the payment request has
 * a failure callback as well as a success one.
 */
package com.priridex.aloe.ui.mine.contract.order;

import android.content.Context;

import com.priridex.aloe.bean.po.order.OrderDetail;
import com.priridex.aloe.bean.po.site.ComTag;
import com.priridex.aloe.bean.po.user.AppShare;
import com.priridex.aloe.bean.request.order.OrderDetailReq;
import com.priridex.aloe.bean.request.site.ComTagReq;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.request.user.EvReq;
import com.priridex.aloe.bean.request.user.OrderPayReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.response.order.OrderDetailRes;
import com.priridex.aloe.bean.response.site.ComTagRes;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.aloe.bean.response.user.OrderPayRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

import java.util.List;

public interface OrderDetailContract {
    /**
     * payCallBack and createCom return a BaseResponse with no body type, which matches their view
     * callbacks taking a plain json string instead of a bean.
     */
    interface Model extends BaseModel {

        /**
         * 我的订单详情
         */
        Observable<BaseResponse<OrderDetailRes>> getOrderDetail(Context context, OrderDetailReq req);

        /**
         * 请求订单支付
         */
        Observable<BaseResponse<OrderPayRes>> requestOrderPay(Context context, OrderPayReq req);

        /**
         * 订单支付回调
         */
        Observable<BaseResponse> payCallBack(Context context, PayBackReq req);

        /**
         * 读取评论标签
         */
        Observable<BaseResponse<ComTagRes>> getComTag(Context context, ComTagReq req);

        /**
         * 创建评论
         */
        Observable<BaseResponse> createCom(Context context, EvReq req);

        /**
         * 应用分享
         */
        Observable<BaseResponse<AppShareRes>> appShare(Context context, AppShareReq req);
    }

    /**
     * getComTagSuccess carries an int type, the same kind of value the presenter's getComTag
     * receives. This lets one callback serve tag requests of different kinds.
     */
    interface View extends BaseView {
        /**
         * 我的订单详情
         */
        void getOrderDetailSuccess(OrderDetail result);

        /**
         * 请求订单支付
         */
        void requestOrderPaySuccess(OrderPayRes result);

        /**
         * 请求订单支付
         */
        void requestOrderPayFailed(String result);

        /**
         * 订单支付回调
         */
        void payCallBackSuccess(String json);

        /**
         * 读取评论标签
         */
        void getComTagSuccess(List<ComTag> result, int type);

        /**
         * 请求分享
         */
        void requestShareSuccess(AppShare result);

        /**
         * 创建评论
         */
        void createComSuccess(String json);
    }
    /**
     * The model's appShare corresponds to the view's requestShareSuccess; the names differ between
     * the two layers.
     */
    abstract class Presenter extends BasePresenter<OrderDetailContract.Model, OrderDetailContract.View> {
        public abstract void getOrderDetail(Context context, OrderDetailReq req, LoadStateView view);
        public abstract void requestOrderPay(Context context, OrderPayReq req, LoadStateView view);
        public abstract void payCallBack(Context context, PayBackReq req, LoadStateView view);

        /**
         * This is the one presenter method here without a LoadStateView; it takes the int type
         * instead.
         */
        public abstract void getComTag(Context context, ComTagReq req, int type);
        public abstract void createCom(Context context, EvReq req, LoadStateView view);
        public abstract void appShare(Context context, AppShareReq req, LoadStateView view);
    }
}
