/*
 * Binds the order list screen's single refresh layout field by its resource id, failing at bind
 * time if the layout lacks it, and clears that field again on unbind.
 */
package com.priridex.aloe.ui.mine.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class OrderListActivity$$ViewBinder<T extends com.priridex.aloe.ui.mine.activity.order.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
  }
}
