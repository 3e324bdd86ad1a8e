/*
 * Gives each service an RxManager created in onCreate and cleared in onDestroy, so its
 * subscriptions end with the service.
 */
package com.priridex.common.base;

import android.app.Service;

import com.priridex.common.rx.RxManager;

public abstract class BaseService extends Service {

    public RxManager rxManager;
    @Override
    public void onCreate() {
        super.onCreate();
        rxManager = new RxManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxManager.clear();
    }
}
