/*
 * Looks up the reservation detail page's twelve views by id in the inflated source, casts each one
 * to its field type and stores it on the activity; unbind sets all twelve fields back to null.
 */
package com.priridex.aloe.ui.mine.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

public class ReserveDetailActivity$$ViewBinder<T extends ReserveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup uses findRequiredView, so the bound layout must hold all twelve ids; a missing
    // id or a view of another type stops the bind rather than leaving a null field.
    target.refreshLayout = (CommonRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.mTvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
    // ll_share is cast to LinearLayout to match the activity's field; the activity later attaches
    // the click listener that requests share data.
    target.mLlShare = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_share, "field 'mLlShare'"), R.id.ll_share, "field 'mLlShare'");
    target.mTvTotalMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'"), R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvOrderNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'"), R.id.tv_order_no, "field 'mTvOrderNo'");
    target.mTvPayType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_type, "field 'mTvPayType'"), R.id.tv_pay_type, "field 'mTvPayType'");
    target.mTvBalance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'"), R.id.tv_balance, "field 'mTvBalance'");
    target.mTvSiteName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_site_name, "field 'mTvSiteName'"), R.id.tv_site_name, "field 'mTvSiteName'");
    target.mTvBookFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_book_fee, "field 'mTvBookFee'"), R.id.tv_book_fee, "field 'mTvBookFee'");
    target.mTvUnitFee = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unit_fee, "field 'mTvUnitFee'"), R.id.tv_unit_fee, "field 'mTvUnitFee'");
    target.mTvKeepTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_keep_time, "field 'mTvKeepTime'"), R.id.tv_keep_time, "field 'mTvKeepTime'");
    target.mTvReserveTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reserve_time, "field 'mTvReserveTime'"), R.id.tv_reserve_time, "field 'mTvReserveTime'");
  }

  @Override
  public void unbind(T target) {
    // After every field is cleared, the activity holds no references to the old layout's views,
    // and any later use of them meets null.
    target.refreshLayout = null;
    target.mTvStatus = null;
    target.mLlShare = null;
    target.mTvTotalMoney = null;
    target.mTvOrderNo = null;
    target.mTvPayType = null;
    target.mTvBalance = null;
    target.mTvSiteName = null;
    target.mTvBookFee = null;
    target.mTvUnitFee = null;
    target.mTvKeepTime = null;
    target.mTvReserveTime = null;
  }
}
