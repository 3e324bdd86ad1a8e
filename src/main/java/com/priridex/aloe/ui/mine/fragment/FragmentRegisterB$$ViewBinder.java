/*
 * Connects the four views FragmentRegisterB uses (retry link, "not received" link, title and PIN
 * box) to its fields. bind must run once the fragment's layout exists, and unbind once those views
 * are no longer used.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.edit.PinEntryEditText;

public class FragmentRegisterB$$ViewBinder<T extends FragmentRegisterB> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks a view up by id in source and fails, quoting the field name, if the layout
    // lacks it. It then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry'");
    target.mTvRetry = finder.castView(view, R.id.tv_retry, "field 'mTvRetry'");
    view = finder.findRequiredView(source, R.id.tv_not_get_verify, "field 'mTvNotGetVerify'");
    target.mTvNotGetVerify = finder.castView(view, R.id.tv_not_get_verify, "field 'mTvNotGetVerify'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.pt_verify, "field 'mPtVerify'");
    target.mPtVerify = finder.castView(view, R.id.pt_verify, "field 'mPtVerify'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field means the fragment no longer holds views from a discarded layout.
    target.mTvRetry = null;
    target.mTvNotGetVerify = null;
    target.mTvTitle = null;
    target.mPtVerify = null;
  }
}
