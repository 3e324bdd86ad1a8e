/*
 * Connects the five views FragmentRegisterC uses (register button, password field, agreement link,
 * agree checkbox and input layout) to its fields, and clears them in unbind.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.LoadingButton;

public class FragmentRegisterC$$ViewBinder<T extends FragmentRegisterC> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, quoting the field name, if the id is missing from the layout. castView
    // then converts the view to the field's declared type, for example LoadingButton for
    // mLbRegister.
    view = finder.findRequiredView(source, R.id.lb_register, "field 'mLbRegister'");
    target.mLbRegister = finder.castView(view, R.id.lb_register, "field 'mLbRegister'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.tv_user_protocol, "field 'mTvUserProtocol'");
    target.mTvUserProtocol = finder.castView(view, R.id.tv_user_protocol, "field 'mTvUserProtocol'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'mCbAgree'");
    target.mCbAgree = finder.castView(view, R.id.cb_agree, "field 'mCbAgree'");
    view = finder.findRequiredView(source, R.id.tl_input, "field 'mTlInput'");
    target.mTlInput = finder.castView(view, R.id.tl_input, "field 'mTlInput'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above so the fragment keeps no views once its layout is discarded.
    target.mLbRegister = null;
    target.mEtPwd = null;
    target.mTvUserProtocol = null;
    target.mCbAgree = null;
    target.mTlInput = null;
  }
}
