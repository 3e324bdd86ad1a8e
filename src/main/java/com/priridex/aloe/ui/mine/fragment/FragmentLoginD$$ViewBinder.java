/*
 * Connects FragmentLoginD's three fields, the phone input, its TextInputLayout and the get-code
 * button, to the views in its layout. bind finds each view by id and casts it, naming the field in
 * the failure text, and unbind nulls them.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.LoadingButton;

public class FragmentLoginD$$ViewBinder<T extends FragmentLoginD> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lb_get_verify, "field 'mLbGetVerify'");
    target.mLbGetVerify = finder.castView(view, R.id.lb_get_verify, "field 'mLbGetVerify'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tl_input, "field 'mTlInput'");
    target.mTlInput = finder.castView(view, R.id.tl_input, "field 'mTlInput'");
  }

  @Override
  public void unbind(final T target) {
    // After this, a late callback in the fragment would find these fields null.
    target.mLbGetVerify = null;
    target.mEtPhone = null;
    target.mTlInput = null;
  }
}
