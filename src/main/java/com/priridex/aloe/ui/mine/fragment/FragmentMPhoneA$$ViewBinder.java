/*
 * Copies FragmentMPhoneA's verify button and current-phone label out of the inflated layout by id,
 * with findRequiredView failing on an absent id, and casts each one to its field type. unbind sets
 * both fields back to null.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class FragmentMPhoneA$$ViewBinder<T extends FragmentMPhoneA> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lb_get_verify, "field 'mLbGetVerify'");
    target.mLbGetVerify = finder.castView(view, R.id.lb_get_verify, "field 'mLbGetVerify'");
    view = finder.findRequiredView(source, R.id.tv_current_phone, "field 'mTvCurrentPhone'");
    target.mTvCurrentPhone = finder.castView(view, R.id.tv_current_phone, "field 'mTvCurrentPhone'");
  }

  @Override
  public void unbind(T target) {
    target.mLbGetVerify = null;
    target.mTvCurrentPhone = null;
  }
}
