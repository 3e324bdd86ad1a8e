/*
 * Fills the twenty-one view fields of a SiteDetailActivity from its inflated layout and clears
 * them again. bind looks each view up by resource id through the ButterKnife Finder, then casts it
 * to the field's declared type and assigns it straight into the activity. unbind sets the same
 * fields back to null so the activity stops holding references to its views. bind has to run after
 * the layout exists and before the activity reads any of these fields; unbind should only run once
 * the fields are no longer used.
 */
package com.priridex.aloe.ui.site.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.priridex.aloe.R;

public class SiteDetailActivity$$ViewBinder<T extends com.priridex.aloe.ui.site.activity.SiteDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, which the Finder abstracts so the same code serves an
   * activity or a view. The one local variable is reused for every lookup. A missing id makes
   * findRequiredView throw at once, with the quoted field description in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_map_view, "field 'mOrderMapView'");
    // castView converts the found view to the field's type, so a layout element of the wrong class
    // fails here during binding rather than later at first use.
    target.mOrderMapView = finder.castView(view, R.id.order_map_view, "field 'mOrderMapView'");
    view = finder.findRequiredView(source, R.id.fc_sliding_tab, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.fc_sliding_tab, "field 'mSlidingTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_site_detail, "field 'mVpSiteDetail'");
    target.mVpSiteDetail = finder.castView(view, R.id.vp_site_detail, "field 'mVpSiteDetail'");
    view = finder.findRequiredView(source, R.id.al_bar, "field 'mAlBar'");
    target.mAlBar = finder.castView(view, R.id.al_bar, "field 'mAlBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.ctb_bar, "field 'mCtbBar'");
    target.mCtbBar = finder.castView(view, R.id.ctb_bar, "field 'mCtbBar'");
    view = finder.findRequiredView(source, R.id.rl_header_bar, "field 'mRlHeaderBar'");
    target.mRlHeaderBar = finder.castView(view, R.id.rl_header_bar, "field 'mRlHeaderBar'");
    view = finder.findRequiredView(source, R.id.fb_navigation, "field 'mFbNav'");
    target.mFbNav = finder.castView(view, R.id.fb_navigation, "field 'mFbNav'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.ll_error_cor, "field 'mLlErrorCor'");
    target.mLlErrorCor = finder.castView(view, R.id.ll_error_cor, "field 'mLlErrorCor'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
    target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
    view = finder.findRequiredView(source, R.id.tv_station, "field 'mTvStation'");
    target.mTvStation = finder.castView(view, R.id.tv_station, "field 'mTvStation'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'mRbStar'");
    target.mRbStar = finder.castView(view, R.id.rb_star, "field 'mRbStar'");
    view = finder.findRequiredView(source, R.id.ll_reserve, "field 'mLlReserve'");
    target.mLlReserve = finder.castView(view, R.id.ll_reserve, "field 'mLlReserve'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect'");
    target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'mLlCollect'");
    target.mLlCollect = finder.castView(view, R.id.ll_collect, "field 'mLlCollect'");
    view = finder.findRequiredView(source, R.id.ll_site_share, "field 'mLlSiteShare'");
    target.mLlSiteShare = finder.castView(view, R.id.ll_site_share, "field 'mLlSiteShare'");
    view = finder.findRequiredView(source, R.id.tl_tag, "field 'mTlTag'");
    target.mTlTag = finder.castView(view, R.id.tl_tag, "field 'mTlTag'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'mTvStar'");
    target.mTvStar = finder.castView(view, R.id.tv_star, "field 'mTvStar'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so no stale view survives into a
   * later bind or outlives the layout.
   */
  @Override public void unbind(T target) {
    target.mOrderMapView = null;
    target.mSlidingTabLayout = null;
    target.mVpSiteDetail = null;
    target.mAlBar = null;
    target.mToolbar = null;
    target.mCtbBar = null;
    target.mRlHeaderBar = null;
    target.mFbNav = null;
    target.mIvBack = null;
    target.mLlErrorCor = null;
    target.mTvTitle = null;
    target.mTvDistance = null;
    target.mTvStation = null;
    target.mRbStar = null;
    target.mLlReserve = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mLlCollect = null;
    target.mLlSiteShare = null;
    target.mTlTag = null;
    target.mTvStar = null;
  }
}
