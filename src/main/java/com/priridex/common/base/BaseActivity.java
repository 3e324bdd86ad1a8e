/*
 * Base for the app's activities. onCreate runs a fixed setup: it applies the theme, records the
 * activity in ActivityStack, sets the layout, binds views, and builds the model and presenter. It
 * then hands over to the subclass hooks initPresenter, doBeforeInitView and initView. onDestroy
 * undoes that setup in reverse. SaveHelper saves state in onSaveInstanceState and restores it at
 * the end of onCreate, while the other methods are shortcuts for launching activities and showing
 * coloured snackbars.
 */
package com.priridex.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.noober.savehelper.SaveHelper;
import com.priridex.common.baseapp.ActivityStack;
import com.priridex.common.rx.RxManager;
import com.priridex.common.utils.GenericUtils;
import com.priridex.common.utils.SnackbarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class BaseActivity<E extends BaseModel, T extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected E mModel;

    protected T mPresenter;

    public Context context;

    public InputMethodManager mInputManager;

    public RxManager mRxManager;

    public RxPermissions rxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so a theme set in initTheme is already in place when the
        // layout is inflated.
        doBeforeSetContentView();
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the bound views only exist once the layout is
        // set.
        ButterKnife.bind(this);
        context=this;
        mModel = GenericUtils.getGenericClass(this, 0);
        mPresenter = GenericUtils.getGenericClass(this, 1);
        // Either value can be null; the presenter gets the activity as its context only when one
        // was returned.
        if (null != mPresenter) {
            mPresenter.mContext = this.context;
        }

        mRxManager = new RxManager();
        mInputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        rxPermissions = new RxPermissions(this);

        // The subclass hooks run only after mModel, mPresenter, mRxManager, mInputManager and
        // rxPermissions are all set, so they can use them.
        initPresenter();
        doBeforeInitView();
        initView(savedInstanceState);

        // Runs last, after initView, and pairs with SaveHelper.save in onSaveInstanceState.
        SaveHelper.recover(this,savedInstanceState);
    }

    abstract public int getLayoutId();

    abstract public void initView(@Nullable Bundle savedInstanceState);

    abstract public void initPresenter();

    protected void doBeforeSetContentView() {
        initTheme();
        // Pairs with the ActivityStack remove in onDestroy; an override that skips super leaves
        // the activity unrecorded.
        ActivityStack.getInstance().push(this);
    }

    protected void initTheme() {
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.onDestory();
        }
        // Disposes every subscription held by mRxManager and unregisters its RxBus subjects, so
        // bus posts no longer reach this activity.
        mRxManager.clear();
        ButterKnife.unbind(this);
        ActivityStack.getInstance().remove(this);
    }


    public void warning(String msg){
        SnackbarUtils.showShortOrange(this,msg);
    }

    public void danger(String msg){
        SnackbarUtils.showShortRed(this,msg);
    }

    public void info(String msg){
        SnackbarUtils.showLongGray(this,msg);
    }


    /**
     * 跳转
     *
     * @param clz 类
     */
    public  void startUI(Class<?> clz) {
        // Uses the context field, which is only set in onCreate.
        Intent intent = new Intent(context, clz);
        context.startActivity(intent);
    }

    public void startUIForResult(Class<?> clz,int requestCode){
        Intent intent=new Intent(this,clz);
        this.startActivityForResult(intent,requestCode);
    }

    /**
     * 跳转
     *
     * @param context 当前环境
     * @param clz     类
     */
    public static void startUI(Context context, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        context.startActivity(intent);
    }

    /**
     * 跳转
     *
     * @param context 当前环境
     * @param clz     类
     */
    public static void startUI(Context context, Class<?> clz, ActivityOptionsCompat options) {
        Intent intent = new Intent(context, clz);
        // The options bundle is used only on API 16 and above; older versions start the activity
        // without it.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 跳转
     *
     * @param activity 当前Activity
     * @param clz      类
     */
    public static void startUIForResult(Activity activity, Class<?> clz, ActivityOptionsCompat options, int requestCode) {
        Intent intent = new Intent(activity, clz);
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            activity.startActivityForResult(intent, requestCode, options.toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    protected void doBeforeInitView(){

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SaveHelper.save(this,outState);
        super.onSaveInstanceState(outState);
    }
}
