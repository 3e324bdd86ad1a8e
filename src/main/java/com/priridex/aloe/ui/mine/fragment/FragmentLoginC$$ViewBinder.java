/*
 * Connects FragmentLoginC's six fields to the views in its layout: the phone and password inputs,
 * their TextInputLayouts, the forgot-password link and the login button. bind finds each required
 * view by id and casts it to the field's declared type, naming the field in the failure text.
 * unbind nulls all six.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.ClearEditTextView;
import com.priridex.common.widget.LoadingButton;

public class FragmentLoginC$$ViewBinder<T extends FragmentLoginC> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding follows this order, so a missing or mistyped view stops it at that field and leaves
    // the later fields unset.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd'");
    target.mTvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tl_input_phone, "field 'mTlInputPhone'");
    target.mTlInputPhone = finder.castView(view, R.id.tl_input_phone, "field 'mTlInputPhone'");
    view = finder.findRequiredView(source, R.id.lb_login, "field 'mLbLogin'");
    target.mLbLogin = finder.castView(view, R.id.lb_login, "field 'mLbLogin'");
    view = finder.findRequiredView(source, R.id.cv_pwd, "field 'mCvPwd'");
    target.mCvPwd = finder.castView(view, R.id.cv_pwd, "field 'mCvPwd'");
    view = finder.findRequiredView(source, R.id.tl_input_pwd, "field 'mTlInputPwd'");
    target.mTlInputPwd = finder.castView(view, R.id.tl_input_pwd, "field 'mTlInputPwd'");
  }

  @Override
  public void unbind(final T target) {
    // FragmentLoginC.onReqFailed checks mTlInputPwd for null because this method can run before a
    // late failure callback arrives.
    target.mTvForgetPwd = null;
    target.mEtPhone = null;
    target.mTlInputPhone = null;
    target.mLbLogin = null;
    target.mCvPwd = null;
    target.mTlInputPwd = null;
  }
}
