/*
 * Fills the six view fields of a SiteListActivity from its layout and empties them again. bind
 * looks each view up by its resource id and casts it to the field's type. unbind sets the same
 * fields back to null so the activity no longer holds the views.
 */
package com.priridex.aloe.ui.site.activity;

import android.view.View;

import butterknife.ButterKnife;

public class SiteListActivity$$ViewBinder<T extends com.priridex.aloe.ui.site.activity.SiteListActivity> implements ButterKnife.ViewBinder<T> {
      /**
       * Each lookup is required, so a layout missing any of these ids fails here rather than
       * leaving a null field. The quoted text names the field in that failure.
       */
      @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
        view = finder.findRequiredView(source, com.priridex.aloe.R.id.dp_Menu, "field 'mDpMenu'");
    target.mDpMenu = finder.castView(view, com.priridex.aloe.R.id.dp_Menu, "field 'mDpMenu'");
        view = finder.findRequiredView(source, com.priridex.aloe.R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, com.priridex.aloe.R.id.ll_content, "field 'mLlContent'");
        view = finder.findRequiredView(source, com.priridex.aloe.R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, com.priridex.aloe.R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, com.priridex.aloe.R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, com.priridex.aloe.R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, com.priridex.aloe.R.id.iv_map, "field 'mIvMap'");
    target.mIvMap = finder.castView(view, com.priridex.aloe.R.id.iv_map, "field 'mIvMap'");
        view = finder.findRequiredView(source, com.priridex.aloe.R.id.et_keywords, "field 'mEtKeyWords'");
    target.mEtKeyWords = finder.castView(view, com.priridex.aloe.R.id.et_keywords, "field 'mEtKeyWords'");
      }

  @Override public void unbind(T target) {
    target.mDpMenu = null;
    target.mLlContent = null;
    target.mRefreshLayout = null;
    target.mIvBack = null;
    target.mIvMap = null;
    target.mEtKeyWords = null;
  }
}
