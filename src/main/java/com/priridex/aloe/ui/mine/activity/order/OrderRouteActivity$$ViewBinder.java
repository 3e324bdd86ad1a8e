/*
 * Binds the order route page's refresh layout and toolbar from the inflated view into the
 * activity's fields through ButterKnife, and clears both on unbind.
 */
package com.priridex.aloe.ui.mine.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

public class OrderRouteActivity$$ViewBinder<T extends OrderRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when an id is absent from the source, so the layout must hold both
    // refresh_layout and toolbar; castView then checks each view's type.
    target.mRefreshLayout = (CommonRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mToolbar = (CommonToolBar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to these views once it is unbound.
    target.mRefreshLayout = null;
    target.mToolbar = null;
  }
}
