/*
 * Declares the three roles for loading one site's detail: a Presenter subclass takes a request
 * plus a LoadStateView, asks the Model for an Observable of the wrapped SiteDetailRes, and hands a
 * SiteDetail back to the View through getSiteDetailSuccess.
 */
package com.priridex.aloe.ui.site.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.site.SiteDetail;
import com.priridex.aloe.bean.request.site.SiteDetailReq;
import com.priridex.aloe.bean.response.site.SiteDetailRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

public interface DetailFragAContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getSiteDetail(Context context, SiteDetailReq req, LoadStateView loadStateView);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse<SiteDetailRes>> getSiteDetail(Context context, SiteDetailReq req);
    }

    interface View extends BaseView {
        /**
         * The View takes a SiteDetail while the Model yields SiteDetailRes, so the presenter
         * implementation must unwrap the response before calling here.
         */
        public void getSiteDetailSuccess(SiteDetail po);
    }
}
