/*
 * Connects a PwdModify2Activity to its password field, save button and input layout. bind finds
 * each required view by id, casts it to the field's type and assigns it. unbind sets all three
 * fields to null so they hold no views afterwards.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.LoadingButton;

public class PwdModify2Activity$$ViewBinder<T extends com.priridex.aloe.ui.mine.activity.user.PwdModify2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mEtPwd = finder.castView((View) finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'"), R.id.et_pwd, "field 'mEtPwd'");
    target.mLbSave = finder.castView((View) finder.findRequiredView(source, R.id.lb_save, "field 'mLbSave'"), R.id.lb_save, "field 'mLbSave'");
    target.mTlInput = finder.castView((View) finder.findRequiredView(source, R.id.tl_input, "field 'mTlInput'"), R.id.tl_input, "field 'mTlInput'");
  }

  @Override
  public void unbind(T target) {
    target.mEtPwd = null;
    target.mLbSave = null;
    target.mTlInput = null;
  }
}
