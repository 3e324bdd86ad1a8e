package com.priridex.aloe.ui.main.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.po.site.SiteSimple;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.request.site.MapSiteReq;
import com.priridex.aloe.bean.request.site.SiteSimpleReq;
import com.priridex.aloe.bean.response.charge.ChargeOrBookRes;
import com.priridex.aloe.bean.response.site.SiteListRes;
import com.priridex.aloe.bean.response.site.SiteSimpleRes;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 地图首页契约类
 */
public interface MapMainContract {

    /**
     * queryChargeOrBookSuccess and queryUnpaidSuccess both carry a ChargeOrBookRes. The callback
     * that fires, not the payload type, tells the view which query finished.
     */
    interface View extends BaseView {
        /**
         * 获取地图站点成功
         *
         * @param sites
         */
        void getMapSitesSuccess(List<SiteBase> sites);

        /**
         * 根据 siteId 根据经纬度获取简单站点信息成功
         *
         * @param site 站点数据
         */
        void getSiteSimpleSuccess(SiteSimple site);

        /**
         * 查询订单成功
         *
         * @param result 结果数据
         */
        void queryChargeOrBookSuccess(ChargeOrBookRes result);

        /**
         * 收藏站点成功
         */
        void collectSiteSuccess(String message, ViewHolder viewHolder, int layoutID);

        /**
         * 查询待缴费信息
         *
         * @param result 结果数据
         */
        void queryUnpaidSuccess(ChargeOrBookRes result);
    }

    /**
     * queryChargeOrBook and queryUnpaid take only a Context, and the model builds the request body
     * itself. collectSite must pass its ViewHolder through to collectSiteSuccess, because the
     * model call returns only the response.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 获取地图站点
         *
         * @param context
         * @param req
         */
        public abstract void getMapSites(final Context context, final MapSiteReq req);

        /**
         * 根据 siteId 根据经纬度获取简单站点信息
         *
         * @param context
         * @param req
         */
        public abstract void getSiteSimple(final Context context, final SiteSimpleReq req);

        /**
         * 查询订单
         *
         * @param context 上下文参数
         */
        public abstract void queryChargeOrBook(final Context context);

        /**
         * 收藏站点
         *
         * @param context
         * @param req
         */
        public abstract void collectSite(final Context context, CollectSiteReq req, ViewHolder viewHolder);

        /**
         * 查询待缴费信息
         *
         * @param context 上下文参数
         */
        public abstract void queryUnpaid(final Context context);
    }

    /**
     * queryChargeOrBook and queryUnpaid declare the same response type and take no request object.
     * Keep them as separate methods, since the view routes each result to a different callback.
     */
    interface Model extends BaseModel {
        /**
         * 获取地图站点
         *
         * @param context
         * @param req
         * @return
         */
        Observable<BaseResponse<SiteListRes>> getMapSites(final Context context, final MapSiteReq req);

        /**
         * 根据 siteId 根据经纬度获取简单站点信息
         *
         * @param context
         * @param req
         * @return
         */
        Observable<BaseResponse<SiteSimpleRes>> getSiteSimple(final Context context, final SiteSimpleReq req);

        /**
         * 查询订单
         *
         * @param context 上下文参数
         * @return
         */
        Observable<BaseResponse<ChargeOrBookRes>> queryChargeOrBook(final Context context);

        /**
         * 收藏站点
         *
         * @param context
         * @param req
         * @return
         */
        Observable<BaseResponse> collectSite(final Context context, final CollectSiteReq req);

        /**
         * 查询待缴费信息
         *
         * @param context 上下文参数
         * @return
         */
        Observable<BaseResponse<ChargeOrBookRes>> queryUnpaid(final Context context);
    }
}
