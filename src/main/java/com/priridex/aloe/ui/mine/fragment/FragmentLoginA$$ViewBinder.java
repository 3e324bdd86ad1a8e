/*
 * Wires FragmentLoginA's four view fields: bind looks up each required id in the source and casts
 * it to the field type, using the quoted field name when ButterKnife reports a missing or mistyped
 * view. unbind nulls the same four fields.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.LoadingButton;

public class FragmentLoginA$$ViewBinder<T extends FragmentLoginA> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lb_get_verify, "field 'mLbGetVerify'");
    target.mLbGetVerify = finder.castView(view, R.id.lb_get_verify, "field 'mLbGetVerify'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    // The TextInputLayout wrapping the phone field is bound too, because validation errors are set
    // on it rather than on the edit text.
    view = finder.findRequiredView(source, R.id.tl_input, "field 'mTlInput'");
    target.mTlInput = finder.castView(view, R.id.tl_input, "field 'mTlInput'");
    view = finder.findRequiredView(source, R.id.tv_user_static_pwd, "field 'mTvUserStaticPwd'");
    target.mTvUserStaticPwd = finder.castView(view, R.id.tv_user_static_pwd, "field 'mTvUserStaticPwd'");
  }

  @Override public void unbind(T target) {
    target.mLbGetVerify = null;
    target.mEtPhone = null;
    target.mTlInput = null;
    target.mTvUserStaticPwd = null;
  }
}
