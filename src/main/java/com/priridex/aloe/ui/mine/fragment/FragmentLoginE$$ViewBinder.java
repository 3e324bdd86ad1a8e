/*
 * Copies the four views FragmentLoginE needs out of the inflated layout into its fields, and
 * clears them again. bind looks each view up by id with findRequiredView, which fails when the id
 * is absent, and castView then casts it to the field's type; the quoted field name only labels
 * that failure. unbind nulls the same four fields.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class FragmentLoginE$$ViewBinder<T extends FragmentLoginE> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry'");
    target.mTvRetry = finder.castView(view, R.id.tv_retry, "field 'mTvRetry'");
    view = finder.findRequiredView(source, R.id.tv_not_get_verify, "field 'mTvNotGetVerify'");
    target.mTvNotGetVerify = finder.castView(view, R.id.tv_not_get_verify, "field 'mTvNotGetVerify'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.pt_verify, "field 'mPtVerify'");
    target.mPtVerify = finder.castView(view, R.id.pt_verify, "field 'mPtVerify'");
  }

  @Override
  public void unbind(T target) {
    target.mTvRetry = null;
    target.mTvNotGetVerify = null;
    target.mTvTitle = null;
    target.mPtVerify = null;
  }
}
