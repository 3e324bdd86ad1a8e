/*
 * Base for the app's fragments, doing in onCreateView the setup the activity base does in
 * onCreate. It inflates or reuses the root view, binds views, builds the model and presenter, then
 * calls initPresenter, doBeforeInitView and initView. Each view gets its own RxManager, and
 * helpers launch activities and show snackbars through the host activity.
 */
package com.priridex.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.priridex.common.rx.RxManager;
import com.priridex.common.utils.GenericUtils;
import com.priridex.common.utils.SnackbarUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class BaseFragment<E extends BaseModel, T extends BasePresenter> extends Fragment implements BaseView {

    public E mModel;

    public T mPresenter;

    public RxPermissions rxPermissions;

    public View rootView;

    public RxManager rxManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the host activity's options menu.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused when the view is created again, but binding
        // and the init hooks still run on every call.
        if (null == rootView) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        // A fresh RxManager is created on every onCreateView call and cleared in onDestroyView.
        rxManager = new RxManager();

        ButterKnife.bind(this, rootView);
        mModel = GenericUtils.getGenericClass(this, 0);
        mPresenter = GenericUtils.getGenericClass(this, 1);
        if (null != mPresenter) {
            // The presenter's context is the host activity, not the fragment.
            mPresenter.mContext = getActivity();
        }

        // Created again with each view, from the host activity.
        this.rxPermissions = new RxPermissions(getActivity());

        initPresenter();
        doBeforeInitView();
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rxManager.clear();
    }

    protected abstract int getLayoutResource();

    protected abstract void initPresenter();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    public void startActivityM(Class<?> clazz, Bundle bundle) {
        // Extras are copied into the intent only when a bundle is given; the launch goes through
        // the fragment's own startActivity.
        Intent intent = new Intent(getActivity(), clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
    }

    public void startActivityM(Class<?> clazz) {
        new Intent(getActivity(), clazz);
        startActivityM(clazz, null);
    }


    public void warning(String msg) {
        // Snackbars are shown on the host activity, so these need the fragment to be attached.
        SnackbarUtils.showShortOrange(getActivity(), msg);
    }

    public void danger(String msg) {
        SnackbarUtils.showShortRed(getActivity(), msg);
    }

    public void info(String msg) {
        SnackbarUtils.showLongGray(getActivity(), msg);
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

    public void doBeforeInitView(){

    }
}
