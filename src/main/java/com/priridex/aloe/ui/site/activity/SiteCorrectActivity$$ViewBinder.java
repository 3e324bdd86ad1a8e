/*
 * Binds the four views of the site correction screen into its fields through ButterKnife: the
 * correction type group, the comment box and the cancel and confirm buttons. unbind sets each of
 * those fields back to null.
 */
package com.priridex.aloe.ui.site.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.compoundlayout.RadioLayoutGroup;

public class SiteCorrectActivity$$ViewBinder<T extends SiteCorrectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, naming the quoted field, when the layout has no view with this
        // id, and castView fails the same way if the view found is not of the field's type.
        target.mRgCorrect = (RadioLayoutGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_correct, "field 'mRgCorrect'"), R.id.rg_correct, "field 'mRgCorrect'");
        target.mEtComment = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_comment, "field 'mEtComment'"), R.id.et_comment, "field 'mEtComment'");
        target.mTvCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'"), R.id.tv_cancel, "field 'mTvCancel'");
        target.mTvConfirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'"), R.id.tv_confirm, "field 'mTvConfirm'");
    }

    @Override
    public void unbind(T target) {
        target.mRgCorrect = null;
        target.mEtComment = null;
        target.mTvCancel = null;
        target.mTvConfirm = null;
    }
}
