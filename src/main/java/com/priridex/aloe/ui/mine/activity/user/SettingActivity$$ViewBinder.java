/*
 * Binds the setting screen's eight view fields from its inflated layout and releases them again.
 * bind looks up each id through the Finder, casts the found view to the field's declared type and
 * stores it on the activity. unbind sets every one of the same eight fields back to null so the
 * activity keeps no view references. No field depends on another, so the order of the lookups
 * carries no meaning.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.CircleImageView;
import com.priridex.common.widget.LoadingButton;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text after the id names the target field, so a view missing from the layout is reported
    // against that field and not just a bare id.
    view = finder.findRequiredView(source, R.id.lb_logout, "field 'mLbLogout'");
    // castView checks the found view against the field type, so the view with id lb_logout must be
    // a LoadingButton.
    target.mLbLogout = (LoadingButton) finder.castView(view, R.id.lb_logout, "field 'mLbLogout'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.cv_avatar, "field 'mCvAvatar'");
    target.mCvAvatar = (CircleImageView) finder.castView(view, R.id.cv_avatar, "field 'mCvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.ll_nickname, "field 'mLlNickname'");
    target.mLlNickname = (LinearLayout) finder.castView(view, R.id.ll_nickname, "field 'mLlNickname'");
    view = finder.findRequiredView(source, R.id.ll_avatar, "field 'mLlAvatar'");
    target.mLlAvatar = (LinearLayout) finder.castView(view, R.id.ll_avatar, "field 'mLlAvatar'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone'");
    target.mLlPhone = (LinearLayout) finder.castView(view, R.id.ll_phone, "field 'mLlPhone'");
    view = finder.findRequiredView(source, R.id.ll_modify_password, "field 'mLlModifyPassword'");
    target.mLlModifyPassword = (LinearLayout) finder.castView(view, R.id.ll_modify_password, "field 'mLlModifyPassword'");
  }

  @Override
  public void unbind(T target) {
    // These must be the same fields that bind fills; a field added to bind must also be nulled
    // here, or it keeps holding its view after unbind.
    target.mLbLogout = null;
    target.mTvNickname = null;
    target.mCvAvatar = null;
    target.mTvPhone = null;
    target.mLlNickname = null;
    target.mLlAvatar = null;
    target.mLlPhone = null;
    target.mLlModifyPassword = null;
  }
}
