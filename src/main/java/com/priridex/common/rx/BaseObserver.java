/*
 * Base observer that routes every failure to one error callback with a user-facing message.
 * Subclasses supply doBeforeNext as a gate on each item, _onNext for accepted items, _onStart at
 * subscription and _onError to receive the message. The subscription's Disposable is stored so
 * dispose can cancel it.
 */
package com.priridex.common.rx;

import android.content.Context;

import com.priridex.common.R;
import com.priridex.common.baseapp.BaseApplication;
import com.priridex.common.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    protected Disposable disposable ;
    protected Context context;
    protected boolean showDialog;
    protected String msg;

    public BaseObserver(Context context, String msg,boolean showDialog) {
        this.context = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    public BaseObserver(Context context) {
        // Defaults to the default_loading string and showDialog true.
        this(context, BaseApplication.getInstance().getString(R.string.default_loading),true);
    }

    public BaseObserver(Context context, boolean showDialog) {
        this(context, BaseApplication.getInstance().getString(R.string.default_loading), showDialog);
    }

    public void onNext(T t) {


        // An item rejected by doBeforeNext, or one whose _onNext throws, is sent to onError
        // instead.
        if(doBeforeNext(context, t)) {
            try {
                _onNext(t);
            } catch (Exception ex) {
                onError(ex);
            }
        } else {
            onError(new Exception("System error"));
        }
    }

    public void onError(Throwable e) {
        e.printStackTrace();

        // The message depends only on connectivity at the time of the error, not on the error
        // itself: with no network it is default_network_error, otherwise default_server_error.
        if (!NetworkUtils.isNetworkConnected(context)) {
            try {
                _onError(BaseApplication.getInstance().getString(R.string.default_network_error));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            try {
                _onError(BaseApplication.getInstance().getString(R.string.default_server_error));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public void onComplete() {

    }

    public void onSubscribe(Disposable d) {
        // Stored before _onStart so the subclass can call dispose while starting.
        this.disposable = d;
        try {
            _onStart();
        }catch (Exception e)
        {
            onError(e);
        }
    }

    public Disposable getDisposable(){
        return disposable;
    }

    public void dispose(){
        // Does nothing before onSubscribe or when already disposed.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    public abstract boolean doBeforeNext(Context context, T result);

    public abstract void _onNext(T result) throws Exception;

    public abstract void _onStart() throws  Exception;

    public abstract void _onError(String msg) throws Exception;


}
