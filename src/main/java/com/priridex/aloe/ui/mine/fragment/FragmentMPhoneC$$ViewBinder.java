/*
 * Wires FragmentMPhoneC's three @Bind fields to the views with ids lb_get_verify, et_phone and
 * tl_input. bind finds each required view in source and casts it into its field, and unbind sets
 * all three back to null.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.LoadingButton;

public class FragmentMPhoneC$$ViewBinder<T extends FragmentMPhoneC> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in ButterKnife's error if the id is absent from the
    // layout or the view has another type.
    view = finder.findRequiredView(source, R.id.lb_get_verify, "field 'mLbGetVerify'");
    target.mLbGetVerify = finder.castView(view, R.id.lb_get_verify, "field 'mLbGetVerify'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tl_input, "field 'mTlInput'");
    target.mTlInput = finder.castView(view, R.id.tl_input, "field 'mTlInput'");
  }

  @Override public void unbind(T target) {
    target.mLbGetVerify = null;
    target.mEtPhone = null;
    target.mTlInput = null;
  }
}
