/*
 * Binds the three views of GuideActivity by id on bind and nulls them on unbind. Each view must
 * exist in source and is cast to its field's type; the strings passed along name the field for
 * error messages.
 */
package com.priridex.aloe.ui.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'mVpGuide'");
    target.mVpGuide = finder.castView(view, R.id.vp_guide, "field 'mVpGuide'");
    view = finder.findRequiredView(source, R.id.ll_circle, "field 'mLlCircle'");
    target.mLlCircle = finder.castView(view, R.id.ll_circle, "field 'mLlCircle'");
    view = finder.findRequiredView(source, R.id.tv_use, "field 'mTvUse'");
    target.mTvUse = finder.castView(view, R.id.tv_use, "field 'mTvUse'");
  }

  @Override
  public void unbind(T target) {
    target.mVpGuide = null;
    target.mLlCircle = null;
    target.mTvUse = null;
  }
}
