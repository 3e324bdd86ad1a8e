/*
 * Declares the Presenter, Model and View roles for loading a site's pile list: the Presenter takes
 * a PileListReq and a LoadStateView, the Model returns an Observable of the wrapped PileListRes,
 * and the View receives the piles as a plain list.
 */
package com.priridex.aloe.ui.site.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.site.Pile;
import com.priridex.aloe.bean.request.site.PileListReq;
import com.priridex.aloe.bean.response.site.PileListRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

import java.util.List;

public interface DetailFragBContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getPileList(Context context, PileListReq req, LoadStateView loadStateView);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse<PileListRes>> getPileList(Context context, PileListReq req);
    }

    interface View extends BaseView {
        /**
         * isRefresh tells the View whether to replace its current list with pileList or append
         * pileList to it.
         */
        public void getPileListSuccess(List<Pile> pileList, boolean isRefresh);
    }
}
