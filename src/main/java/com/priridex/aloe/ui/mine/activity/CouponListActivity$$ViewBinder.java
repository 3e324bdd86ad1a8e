/*
 * Wires the coupon list screen's views: bind finds the refresh layout and toolbar in the source by
 * id, casts them and stores them on the target's fields, and unbind sets both fields back to null.
 */
package com.priridex.aloe.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
        target.mToolbar = null;
    }
}
