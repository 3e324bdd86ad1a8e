/*
 * Fills the six view fields of a MainWebActivity from its layout and clears them again. bind looks
 * up each resource id in source through finder, then casts the found view to the field's type. The
 * quoted field name is the text finder uses to describe the field when a view is missing or of the
 * wrong type. unbind sets the same six fields back to null, so code in the activity must not use
 * them after it runs.
 */
package com.priridex.aloe.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class MainWebActivity$$ViewBinder<T extends MainWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_content, "field 'mWvContent'");
    target.mWvContent = finder.castView(view, R.id.wv_content, "field 'mWvContent'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
    target.mPbLoading = finder.castView(view, R.id.pb_loading, "field 'mPbLoading'");
    view = finder.findRequiredView(source, R.id.common_toolbar, "field 'mCommonToolbar'");
    target.mCommonToolbar = finder.castView(view, R.id.common_toolbar, "field 'mCommonToolbar'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mWvContent = null;
    target.mPbLoading = null;
    target.mCommonToolbar = null;
    target.mIvClose = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
  }
}
