/*
 * Ties together the scan screen's model, view and presenter for locking a charging pile from a
 * code. The model returns the raw response stream, the presenter subscribes to it and unwraps it,
 * and the view gets the resulting PreCharge.
 */
package com.priridex.aloe.ui.zxing.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.charge.PreCharge;
import com.priridex.aloe.bean.request.charge.PreChargeReq;
import com.priridex.aloe.bean.response.charge.PreChargeRes;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

/**
 * Contract for the scan screen: lock the pile whose code was scanned or typed.
 */
public interface CaptureContract {

    interface Model extends BaseModel {
        /**
         * The model returns the wrapped response, and the presenter takes the PreCharge out of it.
         */
        Observable<BaseResponse<PreChargeRes>> lockPile(Context context, PreChargeReq preChargeReq);
    }

    interface View extends BaseView {
        void lockPileSuccess(PreCharge preCharge);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void lockPile(Context context, PreChargeReq preChargeReq, LoadStateView loadStateView);
    }
}
