/*
 * Observer base for app requests that checks each emitted value before the usual handling. When a
 * BaseResponse carries code 21, which the code marks as a session timeout, doBeforeNext clears the
 * stored user, posts SESSION_TIME_OUT so the common activities and fragments re-read it, and shows
 * a single confirm dialog that leads to LoginActivity.
 */
package com.priridex.aloe.app;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.priridex.aloe.R;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.ui.mine.activity.user.LoginActivity;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.common.baseapp.ActivityStack;
import com.priridex.common.baseapp.BaseApplication;
import com.priridex.common.basebean.BaseResponse;
import com.priridex.common.rx.BaseObserver;
import com.priridex.common.rx.RxBus;

/**
 * 公共的 异步订阅者
 */

public abstract class CommonRxSubscriber<T> extends BaseObserver<T> {


    public CommonRxSubscriber(Context context) {
        // The default loading text comes from the application context, and loading is shown.
        this(context, BaseApplication.getAppContext().getString(R.string.default_loading), true);
    }

    public CommonRxSubscriber(Context context, boolean showLoading) {
        this(context, BaseApplication.getAppContext().getString(R.string.default_loading), showLoading);
    }

    public CommonRxSubscriber(Context context, String loadingMsg, boolean showLoading) {
        super(context, loadingMsg, showLoading);
    }

    @Override
    public boolean doBeforeNext(Context context, T t) {

        // A value that is not a BaseResponse becomes null here and passes straight through to the
        // true result.
        BaseResponse baseResponse = t instanceof BaseResponse ? (BaseResponse) t : null;
        if (null != baseResponse && baseResponse.code == 21) {//会话超时
            UserSession.getInstance(context).clearUserInfo();
            RxBus.getInstance().post("SESSION_TIME_OUT",true);
            // The dialog goes on the activity at the top of ActivityStack, cast to
            // AppCompatActivity, and not on the given context. Confirming it starts LoginActivity
            // from the given context.
            DialogHelper.showSingletonConfirmDialog((AppCompatActivity) ActivityStack.getInstance().getTopActivity(), context.getResources().getString(R.string.session_error), new DialogHelper.ResultCallback() {
                @Override
                public void onResult(Object result) {
                    LoginActivity.startUI(context,LoginActivity.class);
                }
            });


            // False marks the timed-out response; every other value returns true.
            return false;
        }

        return true;
    }
}
