/*
 * Declares a contract for fetching a recharge list: the Model returns a RechargeListRes in a
 * BaseResponse, and the View receives a list of Recharge plus an isLoadMore flag.
 */
package com.priridex.aloe.ui.mine.contract.user;

import android.content.Context;

import com.priridex.aloe.bean.po.user.Recharge;
import com.priridex.aloe.bean.request.user.RechargeListReq;
import com.priridex.aloe.bean.response.user.RechargeListRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

import java.util.List;

public interface RechargeListContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<RechargeListRes>> getRechargeList(Context context, RechargeListReq req);
    }

    interface View extends BaseView {
        /**
         * The Model yields a RechargeListRes, not a list, and has no load-more flag, so both
         * values must be derived from the RechargeListReq or the response before this is called.
         */
        void getRechargeListSuccess(List<Recharge> recharges, boolean isLoadMore);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getRechargeList(Context context, RechargeListReq req, LoadStateView stateView);
    }

}
