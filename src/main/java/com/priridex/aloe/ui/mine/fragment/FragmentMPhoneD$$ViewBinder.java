/*
 * Wires FragmentMPhoneD's four @Bind fields (the retry and not-received text views, the title and
 * the PIN entry) by finding each required id in source and casting it into its field.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.edit.PinEntryEditText;

public class FragmentMPhoneD$$ViewBinder<T extends FragmentMPhoneD> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry'");
    target.mTvRetry = finder.castView(view, R.id.tv_retry, "field 'mTvRetry'");
    view = finder.findRequiredView(source, R.id.tv_not_get_verify, "field 'mTvNotGetVerify'");
    target.mTvNotGetVerify = finder.castView(view, R.id.tv_not_get_verify, "field 'mTvNotGetVerify'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.pt_verify, "field 'mPtVerify'");
    target.mPtVerify = finder.castView(view, R.id.pt_verify, "field 'mPtVerify'");
  }

  /**
   * Nulling all four drops the fragment's hold on its views once they are gone, so any later use
   * of these fields meets null.
   */
  @Override public void unbind(T target) {
    target.mTvRetry = null;
    target.mTvNotGetVerify = null;
    target.mTvTitle = null;
    target.mPtVerify = null;
  }
}
