/*
 * Wires FragmentFOldPwdA's two view fields: bind finds each required view by id in the source and
 * casts it to the field's type. ButterKnife reports a missing or mistyped view using the quoted
 * field name.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.LoadingButton;

public class FragmentFOldPwdA$$ViewBinder<T extends FragmentFOldPwdA> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lb_get_verify, "field 'mLbGetVerify'");
    target.mLbGetVerify = finder.castView(view, R.id.lb_get_verify, "field 'mLbGetVerify'");
    view = finder.findRequiredView(source, R.id.tv_current_phone, "field 'mTvCurrentPhone'");
    target.mTvCurrentPhone = finder.castView(view, R.id.tv_current_phone, "field 'mTvCurrentPhone'");
  }

  /**
   * Clears both fields so the fragment keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLbGetVerify = null;
    target.mTvCurrentPhone = null;
  }
}
