/*
 * Binds and releases the refresh layout of SiteDetailFragmentC: bind looks up the required view
 * with id refresh_layout in the source and casts it into mRefreshLayout, and unbind sets that
 * field back to null.
 */
package com.priridex.aloe.ui.site.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

public class SiteDetailFragmentC$$ViewBinder<T extends SiteDetailFragmentC> implements ButterKnife.ViewBinder<T> {
    public SiteDetailFragmentC$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRefreshLayout = (CommonRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    public void unbind(T target) {
        target.mRefreshLayout = null;
    }
}
