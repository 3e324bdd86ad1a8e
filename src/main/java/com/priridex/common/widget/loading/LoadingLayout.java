/*
 * A LinearLayout declared as a LoadStateView, so it can be passed to code that reports loading,
 * result and error states.
 */
package com.priridex.common.widget.loading;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.priridex.common.widget.refresh.LoadStateView;

/**
 * 描述：加载布局
 */
public class LoadingLayout extends LinearLayout implements LoadStateView{

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All three constructors pass their arguments unchanged to LinearLayout, including defStyle as
     * the default style attribute.
     */
    public LoadingLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void showLoadResult(String tips, boolean dataExist) {

    }

    @Override
    public void showLoading(String tips, boolean dataExist, boolean refreshing) {

    }

    @Override
    public void showLoadError(String tips, boolean dataExist) {

    }
}
