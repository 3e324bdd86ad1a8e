/*
 * Declares the roles for two independent actions on a site: requesting share data, which the View
 * receives as an AppShare, and collecting a site, whose untyped BaseResponse is reported back as a
 * message plus a collect flag.
 */
package com.priridex.aloe.ui.site.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.user.AppShare;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.response.user.AppShareRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface SiteDetailContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void appShare(Context context, AppShareReq appShareReq, LoadStateView loadStateView);

        /**
         * The parameter is written as android.view.View because the nested View interface shadows
         * that name. The same view is handed back in collectSiteSuccess.
         */
        public abstract void collectSite(Context context, CollectSiteReq collectSiteReq, android.view.View view);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse<AppShareRes>> appShare(Context context, AppShareReq appShareReq);

        Observable<BaseResponse> collectSite(Context context, CollectSiteReq collectSiteReq);
    }

    interface View extends BaseView {
        void requestShareSuccess(AppShare appShare);

        void collectSiteSuccess(String msg, android.view.View view, int isCollect);
    }
}
