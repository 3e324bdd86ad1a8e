/*
 * Declares the roles for a site list screen with an area filter: the Presenter requests areas and
 * site lists, the Model returns Observables of the wrapped AreaRes and SiteListRes, and the View
 * receives plain lists of Area and SiteBase.
 */
package com.priridex.aloe.ui.site.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.site.Area;
import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.request.site.AreaReq;
import com.priridex.aloe.bean.request.site.SiteListReq;
import com.priridex.aloe.bean.response.site.AreaRes;
import com.priridex.aloe.bean.response.site.SiteListRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

import java.util.List;

public interface SiteListContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getArea(Context context, AreaReq areaReq);

        public abstract void getSiteList(Context context, SiteListReq siteListReq, LoadStateView loadStateView);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse<AreaRes>> getArea(Context context, AreaReq areaReq);

        Observable<BaseResponse<SiteListRes>> getSiteList(Context context, SiteListReq siteListReq);


    }

    interface View extends BaseView {

        void getAreaSuccess(List<Area> areas) throws Exception;

        /**
         * isRefresh separates a first or reloaded page from one that is appended. Both View
         * callbacks are declared to throw Exception, so callers must handle it.
         */
        void getSiteListSuccess(List<SiteBase> siteList, boolean isRefresh) throws Exception;
    }
}
