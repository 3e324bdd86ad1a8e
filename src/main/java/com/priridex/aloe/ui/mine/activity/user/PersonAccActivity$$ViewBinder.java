/*
 * Attaches the views of a PersonAccActivity to its eight view fields and detaches them again. bind
 * looks up each id in source through the finder and requires the view to be present. It then casts
 * the view to the field's type and stores it on the target. unbind sets the same eight fields back
 * to null. bind must run before the activity touches any of these fields, and after unbind each of
 * them is null.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.common.widget.LoadingButton;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public class PersonAccActivity$$ViewBinder<T extends com.priridex.aloe.ui.mine.activity.user.PersonAccActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each line pairs one layout id with one field. The quoted text names that field in the error
    // raised when the view is absent.
    target.mTvBalance = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'"), R.id.tv_balance, "field 'mTvBalance'");
    target.mRvRecharge = finder.castView((View) finder.findRequiredView(source, R.id.rv_recharge, "field 'mRvRecharge'"), R.id.rv_recharge, "field 'mRvRecharge'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.mLbRecharge = finder.castView((View) finder.findRequiredView(source, R.id.lb_recharge, "field 'mLbRecharge'"), R.id.lb_recharge, "field 'mLbRecharge'");
    target.mTvRechargeList = finder.castView((View) finder.findRequiredView(source, R.id.tv_recharge_list, "field 'mTvRechargeList'"), R.id.tv_recharge_list, "field 'mTvRechargeList'");
    target.mTvArrivalMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_arrival_moeny, "field 'mTvArrivalMoney'"), R.id.tv_arrival_moeny, "field 'mTvArrivalMoney'");
    target.mMarqueeView = finder.castView((View) finder.findRequiredView(source, R.id.marqueeView, "field 'mMarqueeView'"), R.id.marqueeView, "field 'mMarqueeView'");
    target.mTvProtocol = finder.castView((View) finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol'"), R.id.tv_protocol, "field 'mTvProtocol'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references stops the target from holding its views. Any use of these fields
    // after this point sees null.
    target.mTvBalance = null;
    target.mRvRecharge = null;
    target.refreshLayout = null;
    target.mLbRecharge = null;
    target.mTvRechargeList = null;
    target.mTvArrivalMoney = null;
    target.mMarqueeView = null;
    target.mTvProtocol = null;
  }
}
