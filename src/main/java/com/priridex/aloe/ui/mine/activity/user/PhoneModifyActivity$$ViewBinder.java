/*
 * Binds the view with id toolbar to a PhoneModifyActivity's mToolBar field through the finder, and
 * clears that field on unbind.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.CommonToolBar;

public class PhoneModifyActivity$$ViewBinder<T extends com.priridex.aloe.ui.mine.activity.user.PhoneModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mToolBar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
  }
}
