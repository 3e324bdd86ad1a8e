/*
 * Copies the password page's views out of a layout source into the fields of a PwdModifyActivity,
 * and clears them again on unbind. bind looks up each view by resource id and then casts it to the
 * field's declared type. unbind sets the same six fields to null, so the activity no longer points
 * at views once it is torn down.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class PwdModifyActivity$$ViewBinder<T extends PwdModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that names the quoted field when the id is absent, so every
    // id here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'mEtOldPwd'");
    target.mEtOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'mEtOldPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'mEtNewPwd'");
    target.mEtNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'mEtNewPwd'");
    view = finder.findRequiredView(source, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'");
    target.mEtConfirmPwd = finder.castView(view, R.id.et_confirm_pwd, "field 'mEtConfirmPwd'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_forget_old_pwd, "field 'mTvForgetOldPwd'");
    target.mTvForgetOldPwd = finder.castView(view, R.id.tv_forget_old_pwd, "field 'mTvForgetOldPwd'");
  }

  @Override public void unbind(T target) {
    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mEtConfirmPwd = null;
    target.mToolBar = null;
    target.mTvUserName = null;
    target.mTvForgetOldPwd = null;
  }
}
