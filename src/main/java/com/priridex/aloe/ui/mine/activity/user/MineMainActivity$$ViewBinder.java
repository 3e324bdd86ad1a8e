/*
 * Connects the sixteen view fields of MineMainActivity to the views in its layout and later
 * releases them. bind takes a Finder and a source object and looks up each field's id in that
 * source. It checks the found view against the field's declared type and assigns it directly into
 * the target's protected fields, which this class can reach because it shares the activity's
 * package. unbind sets the same sixteen fields back to null. The two methods must stay in step: a
 * field added to one needs a matching line in the other.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.CommonToolBar;

/**
 * The generic bound T lets this binder also serve subclasses of MineMainActivity, since it only
 * touches fields declared in that class.
 */
public class MineMainActivity$$ViewBinder<T extends com.priridex.aloe.ui.mine.activity.user.MineMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is held only until the following cast
    // stores it.
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent from
    // source, so a layout missing any of these ids stops bind before any later field is set.
    view = finder.findRequiredView(source, R.id.ll_person_acc, "field 'mLlPersonAcc'");
    // castView checks the view against the field type, here LinearLayout, and reports a mismatch
    // using the same id and description.
    target.mLlPersonAcc = (LinearLayout) finder.castView(view, R.id.ll_person_acc, "field 'mLlPersonAcc'");
    view = finder.findRequiredView(source, R.id.ll_order_record, "field 'mLlOrderRecord'");
    target.mLlOrderRecord = (LinearLayout) finder.castView(view, R.id.ll_order_record, "field 'mLlOrderRecord'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (CommonToolBar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon'");
    target.mLlCoupon = (LinearLayout) finder.castView(view, R.id.ll_coupon, "field 'mLlCoupon'");
    view = finder.findRequiredView(source, R.id.ll_my_reserve, "field 'mLlMyReserve'");
    target.mLlMyReserve = (LinearLayout) finder.castView(view, R.id.ll_my_reserve, "field 'mLlMyReserve'");
    view = finder.findRequiredView(source, R.id.ll_sign, "field 'mLlSign'");
    target.mLlSign = (LinearLayout) finder.castView(view, R.id.ll_sign, "field 'mLlSign'");
    view = finder.findRequiredView(source, R.id.ll_signed, "field 'mLlSigned'");
    target.mLlSigned = (LinearLayout) finder.castView(view, R.id.ll_signed, "field 'mLlSigned'");
    view = finder.findRequiredView(source, R.id.tv_integration, "field 'mTvIntegration'");
    target.mTvIntegration = (TextView) finder.castView(view, R.id.tv_integration, "field 'mTvIntegration'");
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'mLlAboutUs'");
    target.mLlAboutUs = (LinearLayout) finder.castView(view, R.id.ll_about_us, "field 'mLlAboutUs'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.ll_helper_center, "field 'mLlHelperCenter'");
    target.mLlHelperCenter = (LinearLayout) finder.castView(view, R.id.ll_helper_center, "field 'mLlHelperCenter'");
    view = finder.findRequiredView(source, R.id.ll_company_money, "field 'mLlCompanyMoney'");
    target.mLlCompanyMoney = (LinearLayout) finder.castView(view, R.id.ll_company_money, "field 'mLlCompanyMoney'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = (TextView) finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_person_balance, "field 'mTvPersonBalance'");
    target.mTvPersonBalance = (TextView) finder.castView(view, R.id.tv_person_balance, "field 'mTvPersonBalance'");
    view = finder.findRequiredView(source, R.id.tv_company_balance, "field 'mTvCompanyBalance'");
    target.mTvCompanyBalance = (TextView) finder.castView(view, R.id.tv_company_balance, "field 'mTvCompanyBalance'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'mTvCoupon'");
    target.mTvCoupon = (TextView) finder.castView(view, R.id.tv_coupon, "field 'mTvCoupon'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every reference lets the views be collected once the target is done with them, and
    // any use of these fields after unbind sees null.
    target.mLlPersonAcc = null;
    target.mLlOrderRecord = null;
    target.mToolbar = null;
    target.mLlCoupon = null;
    target.mLlMyReserve = null;
    target.mLlSign = null;
    target.mLlSigned = null;
    target.mTvIntegration = null;
    target.mLlAboutUs = null;
    target.mIvAvatar = null;
    target.mLlHelperCenter = null;
    target.mLlCompanyMoney = null;
    target.mTvUsername = null;
    target.mTvPersonBalance = null;
    target.mTvCompanyBalance = null;
    target.mTvCoupon = null;
  }
}
