/*
 * Declares the roles for submitting a site correction: the Presenter sends a SiteCorrectReq
 * through the Model, whose Observable carries an untyped BaseResponse, and on success the View is
 * given only a message string.
 */
package com.priridex.aloe.ui.site.contract;

import android.content.Context;

import com.priridex.aloe.bean.request.site.SiteCorrectReq;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface SiteCorrectContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void correctSite(Context context, SiteCorrectReq req, LoadStateView loadStateView);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse> correctSite(Context context, SiteCorrectReq req);
    }

    interface View extends BaseView {
        public void correctSiteSuccess(String msg);
    }
}
