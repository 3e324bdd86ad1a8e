/*
 * Binds the pay success screen's views into the activity's fields. bind finds each view by its
 * resource id in the source, casts it to the field's type and assigns it. unbind sets the same
 * nine fields back to null. The quoted field names label the field in error messages, and a
 * missing view or a wrong type fails the bind.
 */
package com.priridex.aloe.ui.charge.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each found view is cast and stored at
    // once, so a bind error names the field that failed.
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (CommonRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate'");
    target.mTvEvaluate = (TextView) finder.castView(view, R.id.tv_evaluate, "field 'mTvEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_go_home, "field 'mTvGoHome'");
    target.mTvGoHome = (TextView) finder.castView(view, R.id.tv_go_home, "field 'mTvGoHome'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = (TextView) finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mTvPayType'");
    target.mTvPayType = (TextView) finder.castView(view, R.id.tv_pay_type, "field 'mTvPayType'");
    view = finder.findRequiredView(source, R.id.tv_charge_time, "field 'mTvChargeTime'");
    target.mTvChargeTime = (TextView) finder.castView(view, R.id.tv_charge_time, "field 'mTvChargeTime'");
    view = finder.findRequiredView(source, R.id.tv_charge_ele, "field 'mTvChargeEle'");
    target.mTvChargeEle = (TextView) finder.castView(view, R.id.tv_charge_ele, "field 'mTvChargeEle'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = (TextView) finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.ll_see_detail, "field 'mLlSeeDetail'");
    target.mLlSeeDetail = (LinearLayout) finder.castView(view, R.id.ll_see_detail, "field 'mLlSeeDetail'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released once the layout is gone, so the fields
    // must not be used after this call.
    target.refreshLayout = null;
    target.mTvEvaluate = null;
    target.mTvGoHome = null;
    target.mTvOrderNo = null;
    target.mTvPayType = null;
    target.mTvChargeTime = null;
    target.mTvChargeEle = null;
    target.mTvTotalMoney = null;
    target.mLlSeeDetail = null;
  }
}
