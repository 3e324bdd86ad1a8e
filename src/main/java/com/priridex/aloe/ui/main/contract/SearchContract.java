package com.priridex.aloe.ui.main.contract;

import android.content.Context;

import com.priridex.aloe.bean.po.site.CustomPoi;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.common.basebean.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * 搜索界面契约类
 */

public interface SearchContract {
    /**
     * deleteHistorySuccess receives the layoutID the presenter was given, so the view can tie the
     * result to the row that started the delete.
     */
    interface View extends BaseView {
        /**
         * 获取历史记录成功
         *
         * @param historys
         */
        void getHistorySuccess(List<CustomPoi> historys);

        /**
         * 删除单条记录成功
         *
         * @param message
         * @param layoutID
         */
        void deleteHistorySuccess(String message, int layoutID);

        /**
         * 清除所有记录成功
         *
         * @param message
         */
        void clearHistorySuccess(String message);

        /**
         * 保存查询数据成功
         *
         * @param message
         */
        void savePoiItemSuccess(String message);
    }

    /**
     * deleteHistory takes a layoutID that the model call does not. The presenter must keep it to
     * pass to deleteHistorySuccess.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 获取查询记录
         *
         * @param context 上下文参数
         */
        public abstract void getHistory(final Context context);

        /**
         * 删除单条记录
         *
         * @param context   上下文参数
         * @param keyword   关键字
         * @param layoutID
         */
        public abstract void deleteHistory(final Context context, final String keyword, int layoutID);

        /**
         * 清除所有记录
         *
         * @param context 上下文参数
         */
        public abstract void clearHistory(final Context context);

        /**
         * 保存查询记录
         *
         * @param context    上下文参数
         * @param customPoi           数据
         */
        public abstract void savePoiItem(final Context context, final CustomPoi customPoi);
    }

    /**
     * The model's deleteHistory takes only the key. layoutID belongs to the view and stays out of
     * this layer.
     */
    interface Model extends BaseModel {
        /**
         * 获取查询记录
         *
         * @param context 上下文参数
         * @return
         */
        Observable<BaseResponse<List<CustomPoi>>> getHistory(final Context context);

        /**
         * 删除单条记录
         *
         * @param context 上下文参数
         * @param key     关键字
         * @return
         */
        Observable<BaseResponse> deleteHistory(final Context context, final String key);

        /**
         * 清除所有记录
         *
         * @param context 上下文参数
         * @return
         */
        Observable<BaseResponse> clearHistory(final Context context);

        /**
         * 保存查询记录
         *
         * @param context    上下文参数
         * @param customPoi           数据
         * @return
         */
        Observable<BaseResponse> savePoiItem(final Context context, final CustomPoi customPoi);
    }
}
