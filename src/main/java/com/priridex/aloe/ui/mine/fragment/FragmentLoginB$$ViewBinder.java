/*
 * Connects FragmentLoginB's four view fields to the views in its inflated layout, and later clears
 * them. bind looks up each required view by id and casts it to the field's type. The quoted field
 * name is the label ButterKnife uses if that view is missing. unbind sets every field back to
 * null.
 */
package com.priridex.aloe.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.edit.PinEntryEditText;

public class FragmentLoginB$$ViewBinder<T extends FragmentLoginB> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  @Override
  public void unbind(final T target) {
    // After this runs the fragment's view fields are null, so any callback arriving later must not
    // use them.
    target.mTvRetry = null;
    target.mTvNotGetVerify = null;
    target.mTvTitle = null;
    target.mPtVerify = null;
  }
}
