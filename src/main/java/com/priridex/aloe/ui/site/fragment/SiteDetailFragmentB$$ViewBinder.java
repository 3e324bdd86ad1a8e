/*
 * Binds SiteDetailFragmentB's single refresh layout field from its layout and nulls it on unbind.
 * findRequiredView fails if the id is missing, and castView fails if the view is not a
 * CommonRefreshLayout.
 */
package com.priridex.aloe.ui.site.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

public class SiteDetailFragmentB$$ViewBinder<T extends SiteDetailFragmentB> implements ButterKnife.ViewBinder<T> {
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
