/*
 * Wires FragmentFOldPwdC's submit button and password field: bind finds each required id in the
 * source and casts it to the field type, with ButterKnife naming the quoted field if it fails.
 * unbind nulls both fields.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.LoadingButton;

public class FragmentFOldPwdC$$ViewBinder<T extends FragmentFOldPwdC> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lb_register, "field 'mLbRegister'");
    target.mLbRegister = finder.castView(view, R.id.lb_register, "field 'mLbRegister'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
  }

  @Override public void unbind(T target) {
    target.mLbRegister = null;
    target.mEtPwd = null;
  }
}
