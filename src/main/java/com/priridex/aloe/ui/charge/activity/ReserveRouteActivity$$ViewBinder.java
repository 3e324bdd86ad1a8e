/*
 * Connects ReserveRouteActivity's two views to their fields. bind finds refresh_layout and toolbar
 * in the source, casts them to CommonRefreshLayout and CommonToolBar and stores them, failing if
 * either is missing or of another type. unbind sets both fields back to null.
 */
package com.priridex.aloe.ui.charge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

public class ReserveRouteActivity$$ViewBinder<T extends com.priridex.aloe.ui.charge.activity.ReserveRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mToolbar = null;
  }
}
