/*
 * Binds the refresh layout field to the view with id refresh_layout in the bound source, failing
 * with the field name if it is absent, and clears the field on unbind.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

public class HelperCenterActivity$$ViewBinder<T extends HelperCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRefreshLayout = (CommonRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
    }
}
