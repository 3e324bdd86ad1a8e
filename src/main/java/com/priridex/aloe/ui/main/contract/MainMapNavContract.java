package com.priridex.aloe.ui.main.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.po.site.SiteSimple;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.request.site.RouteSitesReq;
import com.priridex.aloe.bean.request.site.SiteSimpleReq;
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
 * 地图导航契约类
 */

public interface MainMapNavContract {

    /**
     * collectSiteSuccess takes a ViewHolder and a layoutID, so the result can be tied back to the
     * list item that started the collect action.
     */
    interface View extends BaseView {
        /**
         * 根据 siteId 根据经纬度获取简单站点信息成功
         *
         * @param site 站点数据
         */
        void getSiteSimpleSuccess(SiteSimple site);

        /**
         * 查询站点沿途站点成功
         *
         * @param sites
         */
        void getRouteSitesSuccess(List<SiteBase> sites);

        /**
         * 收藏站点成功
         *
         * @param message
         * @param viewHolder
         * @param layoutID
         */
        void collectSiteSuccess(String message, ViewHolder viewHolder, int layoutID);
    }

    /**
     * collectSite receives the ViewHolder even though the model call does not take it. The model
     * returns only the response, so the presenter must carry the ViewHolder through to
     * collectSiteSuccess itself.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 根据 siteId 根据经纬度获取简单站点信息
         *
         * @param context
         * @param req
         */
        public abstract void getSiteSimple(final Context context, final SiteSimpleReq req);

        /**
         * 查询站点沿途站点
         *
         * @param context
         * @param req
         */
        public abstract void getRouteSites(final Context context, final RouteSitesReq req);

        /**
         * 收藏站点
         *
         * @param context
         * @param req
         * @param viewHolder
         */
        public abstract void collectSite(final Context context, final CollectSiteReq req, final ViewHolder viewHolder);
    }

    /**
     * getSiteSimple and getRouteSites wrap typed responses. collectSite returns a raw BaseResponse
     * with no declared data type.
     */
    interface Model extends BaseModel {
        /**
         * 根据 siteId 根据经纬度获取简单站点信息
         *
         * @param context
         * @param req
         * @return
         */
        Observable<BaseResponse<SiteSimpleRes>> getSiteSimple(final Context context, final SiteSimpleReq req);

        /**
         * 查询站点沿途站点
         *
         * @param context
         * @param req
         * @return
         */
        Observable<BaseResponse<SiteListRes>> getRouteSites(final Context context, final RouteSitesReq req);

        /**
         * 收藏站点
         *
         * @param context
         * @param req
         * @return
         */
        Observable<BaseResponse> collectSite(final Context context, final CollectSiteReq req);
    }
}
