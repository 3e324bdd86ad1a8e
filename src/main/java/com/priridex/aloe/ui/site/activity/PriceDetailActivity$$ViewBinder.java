/*
 * Binds the price detail screen's refresh layout into its activity field through ButterKnife,
 * looking the view up by its id when bound and clearing the field when unbound.
 */
package com.priridex.aloe.ui.site.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

public class PriceDetailActivity$$ViewBinder<T extends PriceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRefreshLayout = (CommonRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRefreshLayout = null;
    }
}
