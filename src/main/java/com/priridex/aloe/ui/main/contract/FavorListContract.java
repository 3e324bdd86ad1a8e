/*
 * Defines the three roles for the saved-sites list screen. The Model returns Observables of server
 * responses for listing and deleting favourites. The Presenter is bound to both Model and View
 * through BasePresenter and takes requests from the screen. The View receives outcomes through its
 * success callbacks. None of these types holds state; the concrete classes do the work.
 */
package com.priridex.aloe.ui.main.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.request.site.FavorDelReq;
import com.priridex.aloe.bean.request.site.FavorListReq;
import com.priridex.aloe.bean.response.site.SiteListRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的收藏契约类
 */

public interface FavorListContract {

    /**
     * Success callbacks for the presenter to call; getFavorListSuccess receives a hasMore flag
     * along with the page of sites.
     */
    interface View extends BaseView {
        /**
         * 获取收藏列表成功
         *
         * @param sites
         */
        void getFavorListSuccess(List<SiteBase> sites, boolean hasMore);

        /**
         * 删除收藏成功
         *
         * @param message
         */
        void delFavorSuccess(String message);
    }

    /**
     * Both methods take a LoadStateView together with the Context and the request.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 获取收藏列表
         *
         * @param context
         * @param req
         */
        public abstract void getFavorList(final Context context, final FavorListReq req, final LoadStateView refreshLayout);

        /**
         * 删除收藏
         *
         * @param context
         * @param req
         */
        public abstract void delFavor(final Context context, final FavorDelReq req, final LoadStateView statusBar);

    }

    /**
     * Both calls return Observables of BaseResponse; the delete call's response is raw and carries
     * no typed payload.
     */
    interface Model extends BaseModel {
        /**
         * 获取收藏列表
         *
         * @param context
         * @param req
         * @return
         */
        Observable<BaseResponse<SiteListRes>> getFavorList(final Context context, final FavorListReq req);

        /**
         * 删除收藏
         *
         * @param context
         * @param req
         * @return
         */
        Observable<BaseResponse> delFavor(final Context context, final FavorDelReq req);
    }
}
