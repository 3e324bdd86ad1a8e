/*
 * Keeps the search history on the device instead of on the server. Each method wraps one
 * PoiDaoImpl call in an Observable that runs only when subscribed. A fresh DAO is built on every
 * subscription and stored in the shared db field. Failures never reach onError: any exception
 * becomes a BaseResponse with code -1, so subscribers must check code, and msg is empty in both
 * outcomes.
 */
package com.priridex.aloe.ui.main.model;

import android.content.Context;

import com.priridex.aloe.bean.po.site.CustomPoi;
import com.priridex.aloe.db.PoiDao;
import com.priridex.aloe.db.impl.PoiDaoImpl;
import com.priridex.aloe.ui.main.contract.SearchContract;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面模型
 */
public class SearchModel implements SearchContract.Model {
    /**
     * Reassigned to a new PoiDaoImpl on every subscription, so it only holds the DAO from the
     * most recent call.
     */
    private PoiDao db;

    @Override
    public Observable<BaseResponse<List<CustomPoi>>> getHistory(final Context context) {
        // Each subscription emits exactly one BaseResponse and does not call onComplete.
        return Observable.create(new ObservableOnSubscribe<BaseResponse<List<CustomPoi>>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse<List<CustomPoi>>> emitter) throws Exception {
                BaseResponse<List<CustomPoi>> baseResponse = new BaseResponse<>();
                try {
                    db = new PoiDaoImpl(context);
                    List<CustomPoi> data = new ArrayList<>();
                    // Copies every stored entry into a new list and flags each one as history; if
                    // getAll or the loop throws, the partial list is dropped and data is set to
                    // null.
                    for (CustomPoi customPoi : db.getAll()) {
                        customPoi.setHistory(true);
                        data.add(customPoi);
                    }
                    // Code 0 marks success, and the list may be empty when nothing is stored.
                    baseResponse.code = 0;
                    baseResponse.msg = "";
                    baseResponse.data = data;
                    emitter.onNext(baseResponse);
                } catch (Exception e) {
                    // Errors are reported as a normal item with code -1 and no data, not through
                    // onError, so the stream is not terminated by the failure.
                    baseResponse.code = -1;
                    baseResponse.msg = "";
                    baseResponse.data = null;
                    emitter.onNext(baseResponse);
                }
            }
        }).compose(RxSchedulers.<BaseResponse<List<CustomPoi>>>ioToMain());
    }

    /**
     * Follows the same pattern as getHistory: one emission, with errors reported as a code.
     */
    @Override
    public Observable<BaseResponse> savePoiItem(final Context context, final CustomPoi customPoi) {
        return Observable.create(new ObservableOnSubscribe<BaseResponse>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse> emitter) throws Exception {
                BaseResponse baseResponse = new BaseResponse();
                try {
                    // Stores the chosen point as a history entry; on success, data is left as the
                    // BaseResponse constructor set it.
                    db = new PoiDaoImpl(context);
                    db.insert(customPoi);
                    baseResponse.code = 0;
                    baseResponse.msg = "";
                    emitter.onNext(baseResponse);
                } catch (Exception e) {
                    baseResponse.code = -1;
                    baseResponse.msg = "";
                    baseResponse.data = null;
                    emitter.onNext(baseResponse);
                }
            }
        }).compose(RxSchedulers.<BaseResponse>ioToMain());
    }

    @Override
    public Observable<BaseResponse> clearHistory(final Context context) {
        return Observable.create(new ObservableOnSubscribe<BaseResponse>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse> emitter) throws Exception {
                BaseResponse baseResponse = new BaseResponse();
                try {
                    db = new PoiDaoImpl(context);
                    // Removes every stored entry in a single DAO call.
                    db.clear();
                    baseResponse.code = 0;
                    baseResponse.msg = "";
                    emitter.onNext(baseResponse);
                } catch (Exception e) {
                    baseResponse.code = -1;
                    baseResponse.msg = "";
                    baseResponse.data = null;
                    emitter.onNext(baseResponse);
                }
            }
        }).compose(RxSchedulers.<BaseResponse>ioToMain());
    }

    @Override
    public Observable<BaseResponse> deleteHistory(final Context context, final String key) {
        return Observable.create(new ObservableOnSubscribe<BaseResponse>() {
            @Override
            public void subscribe(ObservableEmitter<BaseResponse> emitter) throws Exception {
                BaseResponse baseResponse = new BaseResponse();
                try {
                    db = new PoiDaoImpl(context);
                    // Deletes by the key string through the DAO; a key that matches nothing still
                    // reports code 0 unless the DAO throws.
                    db.delete(key);
                    baseResponse.code = 0;
                    baseResponse.msg = "";
                    emitter.onNext(baseResponse);
                } catch (Exception e) {
                    baseResponse.code = -1;
                    baseResponse.msg = "";
                    baseResponse.data = null;
                    emitter.onNext(baseResponse);
                }
            }
        }).compose(RxSchedulers.<BaseResponse>ioToMain());
    }
}
