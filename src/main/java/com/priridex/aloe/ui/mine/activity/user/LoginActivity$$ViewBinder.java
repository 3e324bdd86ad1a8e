/*
 * Binds the toolbar field to the view with id toolbar in the bound source, failing with the field
 * name if it is absent, and nulls the field on unbind.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.CommonToolBar;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolBar = (CommonToolBar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'");
    }

    @Override
    public void unbind(T target) {
        target.mToolBar = null;
    }
}
