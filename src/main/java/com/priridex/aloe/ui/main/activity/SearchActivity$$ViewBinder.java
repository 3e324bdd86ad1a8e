/*
 * Fills the four view fields of a SearchActivity from its layout and clears them again. bind looks
 * up each resource id in source through finder and casts the view to the field's type, passing the
 * field name for finder's messages. unbind sets all four fields back to null, after which the
 * activity's bound views can no longer be used.
 */
package com.priridex.aloe.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.rv_recycle, "field 'mRvRecycle'");
    target.mRvRecycle = finder.castView(view, R.id.rv_recycle, "field 'mRvRecycle'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mEtSearch = null;
    target.mRvRecycle = null;
    target.mLlRoot = null;
  }
}
