/*
 * Copies FragmentLoginF's button and password field out of the inflated layout by id and casts
 * each one to its field type; findRequiredView fails if an id is absent. unbind sets both fields
 * back to null.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class FragmentLoginF$$ViewBinder<T extends FragmentLoginF> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lb_register, "field 'mLbRegister'");
    target.mLbRegister = finder.castView(view, R.id.lb_register, "field 'mLbRegister'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
  }

  @Override
  public void unbind(T target) {
    target.mLbRegister = null;
    target.mEtPwd = null;
  }
}
