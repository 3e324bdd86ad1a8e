/*
 * Wires the about screen's four view fields to views looked up by id in the bound source, and
 * clears them again on unbind. Bind must run before the activity touches these fields, and they
 * are null after unbind.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: if a view is missing, or is not the field's type, the lookup
        // fails with the quoted field name instead of leaving the field null.
        target.mTvNameVersion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name_version, "field 'mTvNameVersion'"), R.id.tv_name_version, "field 'mTvNameVersion'");
        target.mLlUserProtocol = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_user_protocol, "field 'mLlUserProtocol'"), R.id.ll_user_protocol, "field 'mLlUserProtocol'");
        target.mLlUpdate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_update, "field 'mLlUpdate'"), R.id.ll_update, "field 'mLlUpdate'");
        target.mLlShare = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_share, "field 'mLlShare'"), R.id.ll_share, "field 'mLlShare'");
    }

    @Override
    public void unbind(T target) {
        target.mTvNameVersion = null;
        target.mLlUserProtocol = null;
        target.mLlUpdate = null;
        target.mLlShare = null;
    }
}
