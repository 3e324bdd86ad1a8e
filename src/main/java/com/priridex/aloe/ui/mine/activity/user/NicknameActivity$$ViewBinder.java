/*
 * Binds NicknameActivity's toolbar and nickname input by id from source, failing if either id is
 * missing or has the wrong type, and unbind clears both references back to null.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.CommonToolBar;

public class NicknameActivity$$ViewBinder<T extends com.priridex.aloe.ui.mine.activity.user.NicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CommonToolBar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The input is looked up and cast like the toolbar; EditText is the type castView checks it
    // against.
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname'");
    target.mEtNickname = (EditText) finder.castView(view, R.id.et_nickname, "field 'mEtNickname'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mEtNickname = null;
  }
}
