/*
 * Process-wide startup. attachBaseContext installs MultiDex first. onCreate then initialises the
 * shared common module, resets the MapParams singleton, registers the push SDK's service and
 * intent service, turns off the analytics agent's crash capture and starts crash reporting.
 */
package com.priridex.aloe.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.igexin.sdk.PushManager;
import com.priridex.aloe.app.session.MapParams;
import com.priridex.aloe.service.PushIntentService;
import com.priridex.aloe.service.PushService;
import com.priridex.common.baseapp.BaseApplication;
import com.priridex.common.utils.ProcessUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

/**
 * 项目的公共Application
 *
 */
public class CommonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化公共模块
        BaseApplication.init(this);

        // Clears the map parameter state held by the singleton each time the process starts.
        MapParams.getInstance().reset();

        //获取个推ClientID
        PushManager.getInstance().initialize(this, PushService.class);
        // 注册接收消息的IntentService
        PushManager.getInstance().registerPushIntentService(this,PushIntentService.class);
        //友盟
        MobclickAgent.setCatchUncaughtExceptions(false);

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // 设置是否上传进程log
        strategy.setUploadProcess(ProcessUtils.getProcessName(android.os.Process.myPid()) == null ||
                getPackageName().equals(ProcessUtils.getProcessName(android.os.Process.myPid())));
        // 初始化Bugly SDK
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false,strategy);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are loaded before any
        // code in onCreate needs them.
        MultiDex.install(this);
    }
}
