package com.priridex.common.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application that the app's own Application class hands over in init, for code of
 * the common library that has no context of its own.
 */
public class BaseApplication {

    private static Application instance;

    public static void init(Application application) {
        instance = application;
    }

    public static Application getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }
}
