/*
 * Binds the four views that FavorActivity uses from its layout and releases them again. bind finds
 * each view by id in source, where it must be present, and casts it to its field's type, passing
 * the field name for error messages; unbind nulls the same fields so the activity holds no views
 * afterwards.
 */
package com.priridex.aloe.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class FavorActivity$$ViewBinder<T extends FavorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'commonToolBar'");
    target.commonToolBar = finder.castView(view, R.id.toolbar, "field 'commonToolBar'");
    view = finder.findRequiredView(source, R.id.cd_del, "field 'mCdDel'");
    target.mCdDel = finder.castView(view, R.id.cd_del, "field 'mCdDel'");
    view = finder.findRequiredView(source, R.id.lb_del, "field 'mLbDel'");
    target.mLbDel = finder.castView(view, R.id.lb_del, "field 'mLbDel'");
  }

  @Override
  public void unbind(T target) {
    target.mRefreshLayout = null;
    target.commonToolBar = null;
    target.mCdDel = null;
    target.mLbDel = null;
  }
}
