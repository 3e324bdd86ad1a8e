/*
 * Copies views from the activity layout into the matching fields of a MapRouteActivity target, and
 * clears them again. bind finds each id through the Finder with findRequiredView, then casts the
 * view to the field's declared type. The quoted field name travels with each lookup so a failure
 * can name the field. unbind sets the same fourteen fields back to null, so they must be bound
 * before first use and not read after unbinding.
 */
package com.priridex.aloe.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.priridex.aloe.R;

public class MapRouteActivity$$ViewBinder<T extends MapRouteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for every lookup. Each pair finds a view by id in source and
   * then casts it. cd_traffic and cd_located are cast to LinearLayout, so the layout must declare
   * them as LinearLayout or a subclass, or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mv_amap, "field 'mMvAMap'");
    target.mMvAMap = (MapView) finder.castView(view, R.id.mv_amap, "field 'mMvAMap'");
    view = finder.findRequiredView(source, R.id.fl_root, "field 'mFlRoot'");
    target.mFlRoot = (RelativeLayout) finder.castView(view, R.id.fl_root, "field 'mFlRoot'");
    view = finder.findRequiredView(source, R.id.fl_root_detail_nav, "field 'mFlRootDetailNav'");
    target.mFlRootDetailNav = (RelativeLayout) finder.castView(view, R.id.fl_root_detail_nav, "field 'mFlRootDetailNav'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'mTvFrom'");
    target.mTvFrom = (TextView) finder.castView(view, R.id.tv_from, "field 'mTvFrom'");
    view = finder.findRequiredView(source, R.id.tv_to, "field 'mTvTo'");
    target.mTvTo = (TextView) finder.castView(view, R.id.tv_to, "field 'mTvTo'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.ll_from_pos, "field 'mLlFromPos'");
    target.mLlFromPos = (LinearLayout) finder.castView(view, R.id.ll_from_pos, "field 'mLlFromPos'");
    view = finder.findRequiredView(source, R.id.ll_to_pos, "field 'mLlToPos'");
    target.mLlToPos = (LinearLayout) finder.castView(view, R.id.ll_to_pos, "field 'mLlToPos'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch'");
    target.mBtSearch = (Button) finder.castView(view, R.id.bt_search, "field 'mBtSearch'");
    view = finder.findRequiredView(source, R.id.ll_enlarge, "field 'mLlEnlarge'");
    target.mLlEnlarge = (LinearLayout) finder.castView(view, R.id.ll_enlarge, "field 'mLlEnlarge'");
    view = finder.findRequiredView(source, R.id.ll_shrink, "field 'mLlShrink'");
    target.mLlShrink = (LinearLayout) finder.castView(view, R.id.ll_shrink, "field 'mLlShrink'");
    view = finder.findRequiredView(source, R.id.cd_traffic, "field 'mCdTraffic'");
    target.mCdTraffic = (LinearLayout) finder.castView(view, R.id.cd_traffic, "field 'mCdTraffic'");
    view = finder.findRequiredView(source, R.id.iv_exchange, "field 'mIvExchange'");
    target.mIvExchange = (ImageView) finder.castView(view, R.id.iv_exchange, "field 'mIvExchange'");
    view = finder.findRequiredView(source, R.id.cd_located, "field 'mCdLocated'");
    target.mCdLocated = (LinearLayout) finder.castView(view, R.id.cd_located, "field 'mCdLocated'");
  }

  /**
   * Clears exactly the fields that bind sets, in the same order. A field added to bind needs a
   * matching line here, or the target keeps a reference to that view.
   */
  @Override public void unbind(T target) {
    target.mMvAMap = null;
    target.mFlRoot = null;
    target.mFlRootDetailNav = null;
    target.mTvFrom = null;
    target.mTvTo = null;
    target.mLlBack = null;
    target.mLlFromPos = null;
    target.mLlToPos = null;
    target.mBtSearch = null;
    target.mLlEnlarge = null;
    target.mLlShrink = null;
    target.mCdTraffic = null;
    target.mIvExchange = null;
    target.mCdLocated = null;
  }
}
