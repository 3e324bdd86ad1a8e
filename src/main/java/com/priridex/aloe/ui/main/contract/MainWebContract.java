/*
 * Defines the contract for a screen that asks the server for a single URL. The Presenter takes a
 * Context and a LoadStateView, the Model returns the URL wrapped in a BaseResponse, and the View
 * receives it in getUrlSuccess.
 */
package com.priridex.aloe.ui.main.contract;

import android.content.Context;

import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.widget.refresh.LoadStateView;

import io.reactivex.Observable;

/**
 * 发现契约类
 */
public interface MainWebContract {
    interface View extends BaseView {
        /**
         * 获取 URL 成功
         *
         * @param url
         */
        void getUrlSuccess(String url);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 获取 URL
         *
         * @param context
         */
        public abstract void getUrl(final Context context, final LoadStateView refreshLayout);
    }

    /**
     * The BaseResponse data is the URL string itself rather than a response bean.
     */
    interface Model extends BaseModel {
        /**
         * 获取 URL
         *
         * @param context
         * @return
         */
        Observable<BaseResponse<String>> getUrl(final Context context);
    }
}
