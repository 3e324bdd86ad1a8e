/*
 * Binds twelve views of ReserveActivity's layout to its protected fields, and later clears them.
 * bind looks up each view once by resource id and casts it to the type of the field it fills.
 * unbind sets the same fields back to null. The fields in the activity and the lookups here must
 * stay in step: adding, renaming or retyping a field there needs the matching change here.
 */
package com.priridex.aloe.ui.charge.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.priridex.aloe.R;
import com.priridex.aloe.widget.CountDownCircle;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

/**
 * The bound on T lets bind write the activity's protected fields directly. This works because both
 * classes are in the same package.
 */
public class ReserveActivity$$ViewBinder<T extends ReserveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting the given field description if the id is
    // missing from the layout, so every one of these ids must exist in activity_reserve. castView
    // fails the same way if the view found is not of the field's type.
    view = finder.findRequiredView(source, R.id.cc_count_down, "field 'mCcCount'");
    target.mCcCount = finder.castView(view, R.id.cc_count_down, "field 'mCcCount'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lb_scan_charge, "field 'mLbScanCharge'");
    target.mLbScanCharge = finder.castView(view, R.id.lb_scan_charge, "field 'mLbScanCharge'");
    view = finder.findRequiredView(source, R.id.tv_site_name, "field 'mTvSiteName'");
    target.mTvSiteName = finder.castView(view, R.id.tv_site_name, "field 'mTvSiteName'");
    view = finder.findRequiredView(source, R.id.tv_pile_name, "field 'mTvPileName'");
    target.mTvPileName = finder.castView(view, R.id.tv_pile_name, "field 'mTvPileName'");
    view = finder.findRequiredView(source, R.id.tv_interface_name, "field 'mTvInterfaceName'");
    target.mTvInterfaceName = finder.castView(view, R.id.tv_interface_name, "field 'mTvInterfaceName'");
    view = finder.findRequiredView(source, R.id.tv_sn_num, "field 'mTvSnNum'");
    target.mTvSnNum = finder.castView(view, R.id.tv_sn_num, "field 'mTvSnNum'");
    view = finder.findRequiredView(source, R.id.tv_charge_type, "field 'mTvChargeType'");
    target.mTvChargeType = finder.castView(view, R.id.tv_charge_type, "field 'mTvChargeType'");
    view = finder.findRequiredView(source, R.id.ll_cancel_reserve, "field 'mLlCancelReserve'");
    target.mLlCancelReserve = finder.castView(view, R.id.ll_cancel_reserve, "field 'mLlCancelReserve'");
    view = finder.findRequiredView(source, R.id.ll_site_detail, "field 'mLlSiteDetail'");
    target.mLlSiteDetail = finder.castView(view, R.id.ll_site_detail, "field 'mLlSiteDetail'");
    view = finder.findRequiredView(source, R.id.ll_navigate, "field 'mLlNavigate'");
    target.mLlNavigate = finder.castView(view, R.id.ll_navigate, "field 'mLlNavigate'");
    view = finder.findRequiredView(source, R.id.tv_left_time, "field 'mTvLeftTime'");
    target.mTvLeftTime = finder.castView(view, R.id.tv_left_time, "field 'mTvLeftTime'");
  }

  /**
   * Clears the same twelve fields that bind filled. After this, the activity's count-down tick
   * finds mTvLeftTime and mCcCount null and skips its updates.
   */
  @Override public void unbind(T target) {
    target.mCcCount = null;
    target.refreshLayout = null;
    target.mLbScanCharge = null;
    target.mTvSiteName = null;
    target.mTvPileName = null;
    target.mTvInterfaceName = null;
    target.mTvSnNum = null;
    target.mTvChargeType = null;
    target.mLlCancelReserve = null;
    target.mLlSiteDetail = null;
    target.mLlNavigate = null;
    target.mTvLeftTime = null;
  }
}
