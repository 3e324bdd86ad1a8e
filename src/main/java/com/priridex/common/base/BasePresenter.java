package com.priridex.common.base;

import android.content.Context;

import com.priridex.common.rx.RxManager;

/**
 * Presenter side of a screen's contract. The host sets mContext, then hands over the model and
 * the view through setModelAndView, which starts the presenter; onDestory ends its requests.
 */
public abstract class BasePresenter<E, T> {

    public Context mContext;

    public E mModel;

    public T mView;

    public RxManager mRxManager = new RxManager();

    public void setModelAndView(E model, T view) {
        this.mModel = model;
        this.mView = view;
        onStart();
    }

    public abstract void onStart();

    public void onDestory() {
        mRxManager.clear();
    }
}
