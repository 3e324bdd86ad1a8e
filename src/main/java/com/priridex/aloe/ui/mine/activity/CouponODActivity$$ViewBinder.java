/*
 * Binds the out-of-date coupon screen's one view: bind finds the refresh layout by id, casts it
 * and sets it on the target, and unbind sets that field back to null.
 */
package com.priridex.aloe.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class CouponODActivity$$ViewBinder<T extends CouponODActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
    }
}
