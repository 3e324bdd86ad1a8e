/*
 * Base activity that keeps a cached UserInfo in step with app-wide events and gives every subclass
 * the same failure feedback and status bar look. doBeforeInitView reads the user from UserSession
 * and registers handlers by event name on mRxManager: one shows a snackbar when the network is
 * lost, and the others re-read the session when a user is loaded, changed, timed out or deleted.
 * onCreate turns on dark status bar icons through one of three routes chosen by
 * RomUtils.getRomType. onResume and onPause report the page to the analytics agent, and goHome
 * opens MapMainActivity.
 */
package com.priridex.aloe.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.priridex.aloe.R;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.ui.main.activity.MapMainActivity;
import com.priridex.common.base.BaseActivity;
import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.utils.RomUtils;
import com.priridex.common.utils.SnackbarUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 *
 * 公共的Activity
 */
public abstract class CommonActivity<E extends BaseModel, T extends BasePresenter> extends BaseActivity<E, T> {


    /**
     * Read from UserSession in doBeforeInitView and replaced only by the event handlers registered
     * there; nothing refreshes it on resume.
     */
    protected UserInfo userInfo;

    @Override
    protected void doBeforeInitView() {
        super.doBeforeInitView();
        //网络监听
        mRxManager.on("NETWORK_CHANGE", new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The payload is cast to boolean, so this event must carry a Boolean; false shows
                // the network error snackbar and true does nothing.
                if(!(boolean) o){
                    SnackbarUtils.showLongRed(CommonActivity.this, CommonActivity.this.getResources().getString(R.string.default_network_error));
                }
            }
        });


        //获取用户信息
        userInfo = UserSession.getInstance(context).getUserInfo();
        //加载用户信息后,保存用户信息
        mRxManager.on("USER_LOAD_SUCCESS",new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                // The user is saved first and the field is then re-read from the session, so the
                // field holds what UserSession returns rather than the event object; a null
                // payload changes nothing.
                if(userInfo != null){
                    UserSession.getInstance(CommonActivity.this).saveUserInfo(userInfo);
                    CommonActivity.this.userInfo = UserSession.getInstance(CommonActivity.this).getUserInfo();
                }
            }
        });
        //用户信息变更后,重新获取用户信息
        mRxManager.on("USER_INFO_CHANGE",new Consumer<Boolean>() {
            @Override
            public void accept(Boolean userInfoChange) throws Exception {
                // Only a true payload triggers a re-read; false leaves the cached user as it is.
                if(userInfoChange){
                    CommonActivity.this.userInfo = UserSession.getInstance(CommonActivity.this).getUserInfo();
                }
            }
        });
        //会话超时
        mRxManager.on("SESSION_TIME_OUT",new Consumer<Boolean>() {
            @Override
            public void accept(Boolean error) throws Exception {
                // CommonRxSubscriber clears the session before it posts this event with true, so
                // this re-read picks up the cleared state.
                if(error){
                    CommonActivity.this.userInfo = UserSession.getInstance(CommonActivity.this).getUserInfo();
                }
            }
        });
        //用户删除
        mRxManager.on("USER_DELETE",new Consumer<Boolean>() {
            @Override
            public void accept(Boolean userDelete) throws Exception {
                if(userDelete){
                    CommonActivity.this.userInfo = UserSession.getInstance(CommonActivity.this).getUserInfo();
                }
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing true asks for dark status bar icons on every activity built on this class.
        setLightStatusBar(this, true);
    }

    @Override
    public void onLoading(String msg) {
    }

    @Override
    public void onFailed(String msg, boolean isCancel) {
        // Both onFailed variants show the message in a long red snackbar; isCancel is not used.
        SnackbarUtils.showLongRed(this, msg);
    }

    @Override
    public void onFailed(String msg) {
        SnackbarUtils.showLongRed(CommonActivity.this, msg);
    }
    @Override
    public void onReqFailed(String errorMsg) {
        // Request failures use an orange snackbar, which sets them apart from the red ones shown
        // by onFailed.
        SnackbarUtils.showLongOrange(this, errorMsg);
    }

    @Override
    public void onSuccess(String msg) {

    }

    /**
     * This and the hooks down to postDataToServer have empty bodies here, so calling them does
     * nothing unless a subclass overrides them.
     */
    public void addNotifyView(View view) {

    }

    public void onRequest(String method) {

    }

    public void safe(String method){

    }

    public void onSuccess(String method, int apiId) {

    }

    public void postDataToServer() {

    }

    public static void setLightStatusBar(Activity activity, boolean darkmode) {
        // Type 1 and type 2 go to the reflective setters and type 3 to the platform flag. Any
        // other value leaves the status bar unchanged. The boolean results of the reflective
        // setters are ignored.
        switch (RomUtils.getRomType()) {
            case 1:
                setMIUIStatusBar(activity, darkmode);
                break;
            case 2:
                setFlymeStatusBar(activity, darkmode);
                break;
            case 3:
                setAndroidNativeStatusBar(activity, darkmode);
                break;
            default:
                break;
        }
    }

    private static boolean setMIUIStatusBar(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            int darkModeFlag;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The flag is a static field, so the object passed to getInt is ignored.
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask and the first is the value. Dark sets the flag bit
            // and light clears it, and other extra flags are left alone.
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            // A missing class, field or method ends up here, and the method then returns false.
            e.printStackTrace();
        }
        return false;
    }

    private static boolean setFlymeStatusBar(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is read from a static constant, which is why a null receiver works.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Only this bit is set or cleared, so the other flags in the same word keep
                    // their values.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed attributes take effect only once they are written back to the
                // window.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        // Stays false for a null activity or when the reflection fails, because the catch block
        // swallows the exception silently.
        return result;
    }

    /**
     * Does nothing below API 23. setSystemUiVisibility replaces the whole flag set, so any
     * other system UI flags on the decor view are cleared.
     */
    private static void setAndroidNativeStatusBar(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 23) {
            if (dark) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    public static void goHome(Context context) {
        // No intent flags or extras are set.
        Intent intent = new Intent(context, MapMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟 onResume事件
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //友盟 onPause事件
        MobclickAgent.onPause(this);
    }
}
