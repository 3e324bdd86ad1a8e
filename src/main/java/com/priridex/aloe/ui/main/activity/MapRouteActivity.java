/*
 * Plans driving routes on an AMap map: the user picks a start and end point, the navigation SDK
 * computes alternative routes, and each route is drawn as an overlay with the first one opaque.
 * calculateNavRoute starts the work on a background thread, and the listener's
 * onCalculateRouteSuccess redraws, fills the route sheet and asks the presenter for charging
 * sites. Those sites become markers, and tapping one opens a detail sheet whose navigation button
 * adds the site to passList and recalculates. mFromPoi, mToPoi, passList, routeOverlays and
 * siteBaseMap are shared by all these callbacks.
 */
package com.priridex.aloe.ui.main.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.transition.Explode;
import android.transition.Slide;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.app.session.MapParams;
import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.po.site.SiteSimple;
import com.priridex.aloe.bean.po.site.SiteTag;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.request.site.RouteSitesReq;
import com.priridex.aloe.bean.request.site.SiteSimpleReq;
import com.priridex.aloe.sheet.BottomSheetPanel;
import com.priridex.aloe.ui.charge.activity.PreReserveActivity;
import com.priridex.aloe.ui.infowindow.MarkerInfoWindowAdapter;
import com.priridex.aloe.ui.main.contract.MainMapNavContract;
import com.priridex.aloe.ui.main.model.MainMapNavModel;
import com.priridex.aloe.ui.main.presenter.MainMapNavPresenter;
import com.priridex.aloe.ui.mine.activity.user.LoginActivity;
import com.priridex.aloe.ui.site.activity.SiteDetailActivity;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.base.BaseActivity;
import com.priridex.common.rx.RxBus;
import com.priridex.common.utils.DensityUtil;
import com.priridex.common.utils.MapValueLookup;
import com.priridex.common.widget.RatingBar;
import com.priridex.common.widget.RoundProgressBar;
import com.priridex.common.widget.flowlayout.FlowLayout;
import com.priridex.common.widget.flowlayout.TagAdapter;
import com.priridex.common.widget.flowlayout.TagFlowLayout;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the RouteSearch listener for searchDriverPath and as the presenter's view. Presenter
 * results arrive in getRouteSitesSuccess, getSiteSimpleSuccess, collectSiteSuccess and the two
 * failure methods.
 */
public class MapRouteActivity extends CommonActivity<MainMapNavModel, MainMapNavPresenter>
        implements RouteSearch.OnRouteSearchListener, MainMapNavContract.View {

    /**
     * Filled from activity_map_route by the ButterKnife binder. Names and types here must match
     * the ones the binder casts to.
     */
    @Bind(R.id.mv_amap)
    protected MapView mMvAMap;
    @Bind(R.id.fl_root)
    protected RelativeLayout mFlRoot;
    @Bind(R.id.fl_root_detail_nav)
    protected RelativeLayout mFlRootDetailNav;
    @Bind(R.id.tv_from)
    protected TextView mTvFrom;
    @Bind(R.id.tv_to)
    protected TextView mTvTo;

    @Bind(R.id.ll_back)
    protected LinearLayout mLlBack;
    @Bind(R.id.ll_from_pos)
    protected LinearLayout mLlFromPos;
    @Bind(R.id.ll_to_pos)
    protected LinearLayout mLlToPos;
    @Bind(R.id.bt_search)
    protected Button mBtSearch;
    @Bind(R.id.ll_enlarge)
    protected LinearLayout mLlEnlarge;
    @Bind(R.id.ll_shrink)
    protected LinearLayout mLlShrink;
    @Bind(R.id.cd_traffic)
    protected LinearLayout mCdTraffic;
    @Bind(R.id.iv_exchange)
    protected ImageView mIvExchange;
    @Bind(R.id.cd_located)
    protected LinearLayout mCdLocated;

    //地图控制器
    private AMap aMap;
    /**
     * While true, the two rows have traded screen positions and mFromPoi and mToPoi have traded
     * values. mTvFrom then shows mToPoi's title and mTvTo shows mFromPoi's, so the row click
     * handlers and onActivityResult invert the request code and label they use.
     */
    protected boolean isExchange = false;  //FromPoi与ToPoi 是否交换

    /**
     * Instance from AMapNavi.getInstance, kept with its listener so onDestroy can detach the
     * listener again.
     */
    private AMapNavi mAMapNav;
    private AMapNaviListener mNaviListener;
    private Disposable mCollectDisposable;
    /**
     * Route id to path, as returned by getNaviPaths after each successful calculation. It is null
     * until the first one, which makes the route sheet show its progress state.
     */
    private Map<Integer, AMapNaviPath> navPathMap;
    /**
     * Marker at the stored current position, added only when the intent lacks a start or end
     * point; drawRoutes removes it.
     */
    private Marker mMarkerMine;
    private PoiItem mToPoi;          // 终点poi
    private PoiItem mFromPoi;        // 起点poi

    /**
     * Request codes for SearchActivity. onActivityResult uses them to decide whether the returned
     * poi replaces mFromPoi or mToPoi.
     */
    private static final int FROM_POS = 4384;
    private static final int TO_POS = 4385;

    /**
     * Duration in milliseconds of both row animations in swapViewUpDown.
     */
    private static final long ANIMATION_DURATION = 300;


    /**
     * The route sheet takes the whole route map as its data; the detail sheet takes one site.
     */
    private BottomSheetPanel<Map<Integer, AMapNaviPath>> mSheetPoiHelper;
    private BottomSheetPanel<SiteSimple> mSheetDetailHelper;


    /**
     * The most recently tapped site marker; a tap on the map hides its info window.
     */
    private Marker mClickMarker;
    private SiteBase mClickSite;
    private boolean isMoved = false;


    private DriveRouteResult routeResult;

    private RouteSearch routeSearch;
    /**
     * Polylines drawn by onDriveRouteSearched, kept so removeAllPolyLines can take them off the
     * map before the next search.
     */
    private List<Polyline> polyList = new ArrayList<Polyline>();
    private SiteSimple siteSimple;

    /**
     * Copy of the site list from the last getRouteSitesSuccess; siteBaseMap links each marker to
     * one of these sites.
     */
    private List<SiteBase> siteBases = new ArrayList<SiteBase>();
    //Marker 对应的站点
    private Map<Marker, SiteBase> siteBaseMap = new HashMap<Marker, SiteBase>();


    @Override
    public int getLayoutId() {
        // Layout that supplies every view bound in the fields above.
        return R.layout.activity_map_route;
    }


    /**
     * Sets one 500 ms Explode as the enter, exit, reenter and return window transition. The inner
     * version check repeats the caller's guard, so the window calls run only on Lollipop or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupWindowAnimations() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide();
            slide.setSlideEdge(Gravity.LEFT);
            Explode explode = new Explode();
            explode.setDuration(500);
            getWindow().setExitTransition(explode);
            getWindow().setEnterTransition(explode);
            getWindow().setReenterTransition(explode);
            getWindow().setReturnTransition(explode);
        }
    }

    /**
     * Waypoints given to the RouteSearch query in searchDriverPath. They are separate from
     * passList, which feeds the navigation SDK.
     */
    private List<LatLonPoint> passedByPoints = new ArrayList<>();

    @Override
    public void initPresenter() {
        // Gives the presenter its model and this activity as the view, so presenter callbacks
        // reach the methods below.
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    protected void doBeforeInitView() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            setupWindowAnimations();
        }
        /*获取AMapNavi实例*/
        mAMapNav = AMapNavi.getInstance(getApplicationContext());
        // The listener is kept in mNaviListener so onDestroy can remove it from the instance. The
        // only callback that does any work is the int[] form of onCalculateRouteSuccess; all the
        // others are empty.
        mAMapNav.addAMapNaviListener(mNaviListener = new AMapNaviListener() {

            @Override
            public void onInitNaviFailure() {
            }

            @Override
            public void onInitNaviSuccess() {

            }

            @Override
            public void onStartNavi(int i) {
            }


            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

            }

            @Override
            public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
            }

            @Override
            public void onNaviInfoUpdate(NaviInfo naviInfo) {

            }


            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo[]) {
            }

            @Override
            public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
            }

            @Override
            public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
            }

            @Override
            public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

            }

            @Override
            public void showCross(AMapNaviCross aMapNaviCross) {
            }

            @Override
            public void hideCross() {

            }

            @Override
            public void showLaneInfo(AMapLaneInfo[] amapLaneInfos, byte[] bytes, byte[] bytes1) {
            }

            @Override
            public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
            }

            @Override
            public void hideLaneInfo() {
            }

            @Override
            public void notifyParallelRoad(int i) {

            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

            }

            @Override
            public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

            }

            @Override
            public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
            }

            @Override
            public void onPlayRing(int i) {


            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onGetNavigationText(int type, String text) {
            }

            @Override
            public void onEndEmulatorNavi() {


            }

            @Override
            public void onArriveDestination() {

            }


            @Override
            public void onLocationChange(AMapNaviLocation naviLocation) {
            }


            @Override
            public void onReCalculateRouteForYaw() {
            }

            @Override
            public void onReCalculateRouteForTrafficJam() {
            }

            @Override
            public void onArrivedWayPoint(int i) {
            }

            @Override
            public void onGpsOpenStatus(boolean b) {
            }


            @Override
            public void updateIntervalCameraInfo(AMapNaviCameraInfo pre, AMapNaviCameraInfo next, int curPoiIdx) {
            }

            @Override
            public void showModeCross(AMapModelCross aMapModelCross) {
            }

            @Override
            public void hideModeCross() {
            }

            @Override
            public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
            }


            @Override
            public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {
            }

            @Override
            public void onTrafficStatusUpdate() {
            }


            // ints holds the ids of the computed routes, in the SDK's order. Their position i
            // decides the styling in drawRoutes: position 0 is drawn opaque and the rest faded.
            @Override
            public void onCalculateRouteSuccess(final int[] ints) {
                navPathMap = mAMapNav.getNaviPaths();
                // aMap.clear removes every overlay and marker, including old site markers and
                // mMarkerMine, so routeOverlays is emptied to match. The site markers are replaced
                // when getRouteSitesSuccess answers the request below.
                aMap.clear();
                routeOverlays.clear();
                // 这里将算路结果进行绘制
                for (int i = 0; i < ints.length; i++) {
                    AMapNaviPath path = navPathMap.get(ints[i]);
                    // An id with no path in the map is skipped rather than drawn.
                    if (path != null) {
                        drawRoutes(ints[i], i, path);
                    }
                }
                // Only site markers have an entry in siteBaseMap; other markers get no action.
                // Returning true in every case marks the click as handled, so the map's default
                // marker handling does not run.
                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        mClickSite = siteBaseMap.get(marker);
                        if (mClickSite != null) {
                            mClickMarker = marker;
                            // Asks for the site's details; getSiteSimpleSuccess receives them and
                            // expands the detail sheet.
                            mPresenter.getSiteSimple(context, new SiteSimpleReq(mClickSite.getGdLatitude(), mClickSite.getGdLongitude(), mClickSite.getSiteId()));
                            marker.showInfoWindow();
                        }
                        return true;
                    }
                });
                aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        if (mClickMarker != null && mClickMarker.isInfoWindowShown()) {
                            mClickMarker.hideInfoWindow();
                        }
                    }
                });
                // Asks for sites along the new route. The index argument 0 matches the opaque
                // first route; the tab listener sends the selected tab's position instead.
                mPresenter.getRouteSites(context, new RouteSitesReq(new LatLng(mFromPoi.getLatLonPoint().getLatitude(), mFromPoi.getLatLonPoint().getLongitude()), new LatLng(mToPoi.getLatLonPoint().getLatitude(), mToPoi.getLatLonPoint().getLongitude()), 11, 0, ""));
                // Non-null data switches the route sheet from its progress view to the route tabs.
                mSheetPoiHelper.setData(navPathMap);
            }
        });


        // onCreate must receive the saved state before getMap is used. The built-in zoom buttons
        // are hidden because mLlEnlarge and mLlShrink provide zooming.
        if (mMvAMap != null) {
            mMvAMap.onCreate(savedInstanceState);
            aMap = mMvAMap.getMap();
            UiSettings settings = aMap.getUiSettings();
            settings.setZoomControlsEnabled(false);
        }

        mLlEnlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
            }
        });
        mLlShrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
            }
        });
        // Driving searches made through searchDriverPath report back to onDriveRouteSearched on
        // this activity.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // Starts collapsed with navPathMap, which is still null here, so bindView first shows the
        // progress view.
        mSheetPoiHelper = new BottomSheetPanel<Map<Integer, AMapNaviPath>>(this, R.layout.sheet_path, mFlRoot
                , navPathMap, BottomSheetBehavior.STATE_COLLAPSED) {
            @Override
            public void bindView(ViewHolder holder, Map<Integer, AMapNaviPath> data) {
                if (data != null) {
                    holder.setVisible(R.id.rl_progress, false);
                    holder.setVisible(R.id.rl_path, true);
                    TabLayout tbRoute = (TabLayout) holder.findView(R.id.tl_path);
                    tbRoute.removeAllTabs();
                    // Adds one tab per route. A tab's position is later used as an index into
                    // routeOverlays, which SparseArray keeps sorted by route id.
                    for (int key : data.keySet()) {
                        TabLayout.Tab tab = tbRoute.newTab();
                        // Distance is getAllLength divided by 10, rounded, then divided by 100, so
                        // 12345 gives 1234 and then 12.34km. Time is getAllTime divided by 60 in
                        // whole numbers, so 754 gives 12 minutes.
                        tab.setCustomView(R.layout.tab_drive_path);
                        ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setText(data.get(key).getLabels());
                        ((TextView) tab.getCustomView().findViewById(R.id.tv_distance)).setText(Math.round(data.get(key).getAllLength() / 10) / 100f + "km");
                        ((TextView) tab.getCustomView().findViewById(R.id.tv_time)).setText(data.get(key).getAllTime() / 60 + "分钟");
                        tbRoute.addTab(tab);
                    }
                    // Removes listeners from earlier binds first, so each rebind leaves exactly
                    // one listener on the tabs.
                    tbRoute.clearOnTabSelectedListeners();
                    tbRoute.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Shows the overlay at the selected position fully opaque and fades
                            // every other overlay to 0.4.
                            for (int index = 0; index < routeOverlays.size(); index++) {
                                if (index == tab.getPosition()) {
                                    routeOverlays.get(routeOverlays.keyAt(index)).setTransparency(1);
                                } else {
                                    routeOverlays.get(routeOverlays.keyAt(index)).setTransparency(0.4f);
                                }
                            }
                            // Requests the sites for the newly selected route index, then tells
                            // the navigation SDK which route id to use.
                            mPresenter.getRouteSites(context, new RouteSitesReq(new LatLng(mFromPoi.getLatLonPoint().getLatitude(), mFromPoi.getLatLonPoint().getLongitude()), new LatLng(mToPoi.getLatLonPoint().getLatitude(), mToPoi.getLatLonPoint().getLongitude()), 11, tab.getPosition(), ""));
                            mAMapNav.selectRouteId(routeOverlays.keyAt(tab.getPosition()));
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });

                    holder.setOnClick(R.id.bt_nav, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The navigation button opens MapNavActivity without extras.
                            BaseActivity.startUI(context, MapNavActivity.class);
                        }
                    });
                } else {
                    // Null data puts the sheet back in its progress state; the search button does
                    // this before it recalculates.
                    holder.setVisible(R.id.rl_progress, true);
                    holder.setGone(R.id.rl_path, false);

                }
            }
        };
        mSheetPoiHelper.setCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When the user starts dragging, the state is set to expanded, which keeps the
                // route sheet from being dragged down.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mSheetPoiHelper.setStateForSelf(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Starts with siteSimple, which is null until getSiteSimpleSuccess, so nothing is bound
        // before a marker is tapped.
        mSheetDetailHelper = new BottomSheetPanel<SiteSimple>(this, R.layout.sheet_site_detail_nav, mFlRootDetailNav, siteSimple) {
            @Override
            public void bindView(final ViewHolder holder, final SiteSimple data) {
                if (data != null) {
                    holder.setText(R.id.tv_title, data.getSiteName());
                    // Straight-line distance from the start point to the site:
                    // calculateLineDistance in metres, divided by 10, rounded, then divided by
                    // 100. For example, 1234.5 gives 123 and then 1.23km.
                    holder.setText(R.id.tv_distance, Math.round(AMapUtils.calculateLineDistance(new LatLng(mFromPoi.getLatLonPoint().getLatitude(), mFromPoi.getLatLonPoint().getLongitude()), new LatLng(data.getGdLatitude(), data.getGdLongitude())) / 10f) / 100f + "km");
                    holder.setText(R.id.tv_station, data.getAddress());
                    holder.setText(R.id.tv_price, data.getPrice() + "");
                    RatingBar rb = (RatingBar) holder.findView(R.id.rb_star);
                    rb.setStar(data.getSiteRate().floatValue());
                    // An isStore value equal to the CANCEL op type means the site is not
                    // collected, so the plain icon and "collect" text are shown.
                    if (data.getIsStore() == CollectSiteReq.OpType.CANCEL.getOpType()) {
                        ((ImageView) holder.findView(R.id.iv_collect)).setImageResource(R.drawable.ic_swich_collect_nor);
                        holder.setTextColor(R.id.tv_collect, getResources().getColor(R.color.black_001));
                        holder.setText(R.id.tv_collect, getString(R.string.collect));
                    } else {
                        ((ImageView) holder.findView(R.id.iv_collect)).setImageResource(R.drawable.ic_swich_collect_true);
                        holder.setTextColor(R.id.tv_collect, getResources().getColor(R.color.colorMain));
                        holder.setText(R.id.tv_collect, getString(R.string.collected));
                    }
                    // The poi row and the detail link both open SiteDetailActivity with a scene
                    // transition from this activity.
                    holder.setOnClick(R.id.rl_poi, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SiteDetailActivity.startUI(context, data, ActivityOptionsCompat.makeSceneTransitionAnimation(MapRouteActivity.this));

                        }
                    });
                    holder.setOnClick(R.id.ll_site_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SiteDetailActivity.startUI(context, data, ActivityOptionsCompat.makeSceneTransitionAnimation(MapRouteActivity.this));
                        }
                    });
                    holder.setOnClick(R.id.ll_collect, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Collecting requires a logged-in user. The presenter passes holder
                            // back to collectSiteSuccess, which updates this same view.
                            if (userInfo == null) {
                                startUI(LoginActivity.class);
                            } else {
                                mPresenter.collectSite(context, new CollectSiteReq(data.getSiteId(), data.getOpType()), holder);
                            }

                        }
                    });
                    ((TagFlowLayout) holder.findView(R.id.tl_tag)).setAdapter(new TagAdapter<SiteTag>(data.getSiteTags()) {
                        @Override
                        public View getView(FlowLayout parent, int position, SiteTag siteTag) {
                            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_site_tag, parent, false);
                            textView.setText(siteTag.getTagName());
                            // Color.parseColor throws IllegalArgumentException if getTagColor is
                            // not a colour string it can read. The background cast requires the
                            // tag layout's background to be a GradientDrawable.
                            textView.setTextColor(Color.parseColor(siteTag.getTagColor()));
                            ((GradientDrawable) textView.getBackground()).setStroke(DensityUtil.dp2px(context, 1f), Color.parseColor(siteTag.getTagColor()));
                            return textView;
                        }
                    });
                    holder.setOnClick(R.id.fb_navigation, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Makes the tapped site a waypoint: it is appended to passList and the
                            // route is recalculated through it. passList keeps growing with each
                            // site chosen this way until the search button or back clears it.
                            routeResult = null;
                            Marker marker = MapValueLookup.findKeyByValue(siteBaseMap, data);
                            marker.hideInfoWindow();
                            passList.add(new NaviLatLng(data.getGdLatitude(), data.getGdLongitude()));
                            calculateNavRoute(mFromPoi, mToPoi, passList);
                            // Takes the old overlays off the map while the new calculation runs;
                            // onCalculateRouteSuccess empties routeOverlays when it finishes.
                            for (int index = 0; index < routeOverlays.size(); index++) {
                                routeOverlays.get(routeOverlays.keyAt(index)).removeFromMap();
                            }
                            mSheetDetailHelper.setStateForSelf(BottomSheetBehavior.STATE_HIDDEN);
                            mSheetPoiHelper.setStateForSelf(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    });
                    holder.setOnClick(R.id.ll_reserve, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userInfo == null) {
                                startUI(LoginActivity.class);
                            } else {
                                // Only a site whose getIsBooking is 1 opens pre-reservation; any
                                // other value shows a toast.
                                if (data.getIsBooking() == 1) {
                                    PreReserveActivity.startUI(context, data.getSiteId());
                                } else {
                                    Toast.makeText(MapRouteActivity.this, getString(R.string.site_not_appointment), Toast.LENGTH_SHORT).show();
                                }

                            }

                        }
                    });
                    // Each bind replaces the previous subscription, so only the holder bound most
                    // recently reacts to COLLECT_SITE events.
                    if (mCollectDisposable != null) {
                        mCollectDisposable.dispose();
                    }
                    mCollectDisposable = RxBus.getInstance().register("COLLECT_SITE").subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The event payload must be a Boolean: true shows the collected state
                            // and false the plain one.
                            handleCollectState((Boolean) o);
                        }

                        public void handleCollectState(Boolean state) throws Exception {
                            if (state) {
                                ((ImageView) holder.findView(R.id.iv_collect)).setImageResource(R.drawable.ic_swich_collect_true);
                                holder.setTextColor(R.id.tv_collect, getResources().getColor(R.color.colorMain));
                                holder.setText(R.id.tv_collect, getString(R.string.collected));
                            } else {
                                ((ImageView) holder.findView(R.id.iv_collect)).setImageResource(R.drawable.ic_swich_collect_nor);
                                holder.setTextColor(R.id.tv_collect, getResources().getColor(R.color.black_001));
                                holder.setText(R.id.tv_collect, getString(R.string.collect));
                            }

                        }
                    });
                }
            }
        };
        mSheetDetailHelper.setCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The navigation button shows only while the detail sheet is fully expanded and is
                // hidden in every other state.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mSheetDetailHelper.findView(R.id.fb_navigation).setVisibility(View.VISIBLE);
                } else {
                    mSheetDetailHelper.findView(R.id.fb_navigation).setVisibility(View.GONE);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapRouteActivity.this.onBackPressed();
            }
        });
        // The info window looks up the marker's site in siteBaseMap and shows the available and
        // total counts of both connector kinds. Marker clicks open it only for site markers.
        aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this, R.layout.item_marker_info_window) {
            @Override
            public void fillWindow(ViewHolder holder, Marker marker) {
                SiteBase site = siteBaseMap.get(marker);
                holder.setText(R.id.tv_dc_ava, site.getDcAvaQty() + "");
                holder.setText(R.id.tv_dc_total, site.getDcTotalQty() + "");
                holder.setText(R.id.tv_cc_ava, site.getCcAvaQty() + "");
                holder.setText(R.id.tv_cc_total, site.getCcTotalQty() + "");
            }
        });
        mLlFromPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SearchActivity for the point this row now shows. The request code decides
                // in onActivityResult which poi field is replaced.
                if (!isExchange) {
                    SearchActivity.startUI(MapRouteActivity.this, true, FROM_POS);
                } else {
                    SearchActivity.startUI(MapRouteActivity.this, true, TO_POS);
                }

            }
        });
        mLlToPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isExchange) {
                    SearchActivity.startUI(MapRouteActivity.this, true, TO_POS);
                } else {
                    SearchActivity.startUI(MapRouteActivity.this, true, FROM_POS);
                }

            }
        });

        mCdTraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and applies it to every overlay present now.
                traffic = !traffic;
                for (int index = 0; index < routeOverlays.size(); index++) {
                    RouteOverLay overlay = routeOverlays.get(routeOverlays.keyAt(index));
                    if (overlay != null) {
                        overlay.setTrafficLine(traffic);
                    }
                }
            }
        });

        mBtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: start present, end present, then the two points not equal.
                // Each failure shows its own toast and stops.
                if (mFromPoi == null) {
                    Toast.makeText(MapRouteActivity.this, getString(R.string.please_enter_from_pos), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mToPoi == null) {
                    Toast.makeText(MapRouteActivity.this, getString(R.string.please_enter_to_pos), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mToPoi.equals(mFromPoi)) {
                    Toast.makeText(MapRouteActivity.this, getString(R.string.from_can_not_equal_to), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // A new search drops all waypoints and puts the route sheet in its progress
                    // state until onCalculateRouteSuccess supplies paths.
                    passList.clear();
                    mSheetPoiHelper.setData(null);
                    calculateNavRoute(mFromPoi, mToPoi, passList);
                }

            }
        });

        mIvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping happens only when both points are set. The rows are animated into each
                // other's place and the two poi fields are exchanged, so each label stays with its
                // row while the meaning of the rows flips.
                if (mFromPoi != null && mToPoi != null) {
                    if (!isExchange) {
                        swapViewUpDown(mLlFromPos, mLlToPos);
                        isExchange = true;
                    } else {
                        swapViewUpDown(mLlToPos, mLlFromPos);
                        isExchange = false;
                    }
                    // exchange from and to
                    PoiItem mTmp = mFromPoi;
                    mFromPoi = mToPoi;
                    mToPoi = mTmp;
                    Log.d("exchanged_mFromPoi", mFromPoi.getTitle());
                    Log.d("exchanged_mToPoi", mToPoi.getTitle());
                }
            }
        });

        mCdLocated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recentres on the stored current position at zoom 15.5 over 400 ms.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(MapParams.getInstance().position, 15.5f), 400L, null);

            }
        });

        // Init data
        mToPoi = getIntent().getParcelableExtra("TO_LOCATION");
        mFromPoi = getIntent().getParcelableExtra("FROM_LOCATION");

        // With either point missing, the map centres on the stored position, adds a marker there
        // and shows the start title if one exists. With both points present, the labels are filled
        // and route calculation starts at once.
        if (mToPoi == null || mFromPoi == null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(MapParams.getInstance().position, 15.5f), 400L, null);
            mMarkerMine = aMap.addMarker((new MarkerOptions())
                    .position(MapParams.getInstance().position));

            if (mFromPoi != null) {
                mTvFrom.setText(mFromPoi.getTitle());
            }
        } else {
            mTvFrom.setText(mFromPoi.getTitle());
            mTvTo.setText(mToPoi.getTitle());
            calculateNavRoute(mFromPoi, mToPoi, passList);
        }


    }


    /**
     * Removes the previous polylines, then queries driving routes between the two points
     * asynchronously with passedByPoints as waypoints. The result arrives in onDriveRouteSearched.
     * The route sheet is refreshed at once, before that result.
     */
    public void searchDriverPath(PoiItem start, PoiItem end) {
        removeAllPolyLines();
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(start.getLatLonPoint(), end.getLatLonPoint()), 11, passedByPoints, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
        mSheetPoiHelper.refresh();

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
        // Bus, walk and ride results only get logged, because this activity starts only driving
        // searches.
        android.util.Log.d("route", busRouteResult.toString());
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (result != null && result.getPaths() != null) {
            // When the search came through searchDriverPath, the previous polylines were already
            // taken off the map, so only the list needs emptying here.
            polyList.clear();
            routeResult = result;
            List<List<LatLng>> allPoints = getAllPoints(result.getPaths());
            for (int index = 0; index < allPoints.size(); index++) {
                // The first path is drawn 24 wide above the others (zIndex 2 against 1) in green.
                // Every later path is 20 wide in green_002.
                if (index == 0) {
                    PolylineOptions options = new PolylineOptions().addAll(allPoints.get(index)).width(24f).zIndex(2f);
                    options.color(getResources().getColor(R.color.green));
                    polyList.add(aMap.addPolyline(options));
                } else {
                    PolylineOptions options = new PolylineOptions().addAll(allPoints.get(index)).width(20f).zIndex(1f);
                    options.color(getResources().getColor(R.color.green_002));
                    polyList.add(aMap.addPolyline(options));
                }
            }
            // Requests sites for route index 0, the same request onCalculateRouteSuccess makes.
            mPresenter.getRouteSites(context, new RouteSitesReq(new LatLng(mFromPoi.getLatLonPoint().getLatitude(), mFromPoi.getLatLonPoint().getLongitude()), new LatLng(mToPoi.getLatLonPoint().getLatitude(), mToPoi.getLatLonPoint().getLongitude()), 11, 0, ""));
        }

    }

    /**
     * Route id to overlay. SparseArray keeps keys ascending, so keyAt with an index from 0 to size
     * minus 1 visits every overlay in id order; the tab listener relies on this.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();

    private void drawRoutes(int routeId, int index, AMapNaviPath path) {
        // The current-position marker is removed as soon as the first route is drawn.
        if (mMarkerMine != null) mMarkerMine.remove();
        RouteOverLay routeOverLay = new RouteOverLay(aMap, path, this);
        routeOverLay.setTrafficLine(false);
        routeOverLay.setLightsVisible(false);
        // Each overlay is created with its traffic line and lights off, and zoomToSpan runs for
        // every path drawn. The start, end and waypoint markers use the bubble bitmaps.
        routeOverLay.zoomToSpan();
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.bubble_start));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.bubble_end));
        routeOverLay.setWayPointBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.bubble_midd));
        routeOverLay.addToMap();
        // Opacity follows the route's position in the result, not its id: position 0 gets 1 and
        // every other position 0.4.
        if (index == 0) {
            routeOverLay.setTransparency((float) 1);
        } else {
            routeOverLay.setTransparency((float) 0.4);
        }
        routeOverlays.put(routeId, routeOverLay);

    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        android.util.Log.d("route", walkRouteResult.toString());

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        android.util.Log.d("route", rideRouteResult.toString());
    }

    /**
     * 循环将每个路径上的途径点存入ArrayList中
     */
    public List<List<LatLng>> getAllPoints(List<DrivePath> drivePath) {
        // Builds one point list per path, in the same order as the input, by joining the polylines
        // of all its steps. A path with no steps gives an empty list, so drawing in
        // onDriveRouteSearched can start at index 0.
        List<List<LatLng>> ret = new ArrayList<List<LatLng>>();
        for (DrivePath dPath : drivePath) {
            List<LatLng> paint = new ArrayList<LatLng>();
            for (DriveStep ds : dPath.getSteps()) {
                for (LatLonPoint llp : ds.getPolyline()) {
                    paint.add(new LatLng(llp.getLatitude(), llp.getLongitude()));
                }
            }
            ret.add(paint);
        }
        return ret;
    }


    public static void startUI(Context context, PoiItem mFromPoi, PoiItem mToPoi) {
        // 跳转到当前页面
        Intent intent = new Intent(context, MapRouteActivity.class);
        // The extra keys must match the ones initView reads. With both extras present, initView
        // starts route calculation at once.
        intent.putExtra("TO_LOCATION", mToPoi);
        intent.putExtra("FROM_LOCATION", mFromPoi);
        context.startActivity(intent);
    }

    public static void startUI(Context context, PoiItem mFromPoi) {
        // 跳转到当前页面
        Intent intent = new Intent(context, MapRouteActivity.class);
        // Only the start point is passed, so initView centres on the current position and waits
        // for the user to choose an end point.
        intent.putExtra("FROM_LOCATION", mFromPoi);
        context.startActivity(intent);
    }


    /**
     * Waypoints for the navigation SDK. The site navigation button adds to it; the search button
     * and onBackPressed clear it.
     */
    List<NaviLatLng> passList = new ArrayList<>();

    /**
     * 路径规划
     */
    public void calculateNavRoute(PoiItem mFromPoi, PoiItem mToPoi, List<NaviLatLng> passList) {
        // Returns without doing anything if either point is missing. Otherwise the route sheet is
        // expanded before the calculation starts.
        if (mFromPoi == null || mToPoi == null) {
            return;
        }
        mSheetPoiHelper.setStateForSelf(BottomSheetBehavior.STATE_EXPANDED);
        final List<NaviLatLng> fromPoints = new ArrayList<>();
        fromPoints.add(new NaviLatLng(mFromPoi.getLatLonPoint().getLatitude(), mFromPoi.getLatLonPoint().getLongitude()));
        final List<NaviLatLng> toPoints = new ArrayList<>();
        toPoints.add(new NaviLatLng(mToPoi.getLatLonPoint().getLatitude(), mToPoi.getLatLonPoint().getLongitude()));

        // calculateDriveRoute runs on a new thread. Its result comes back only through the
        // listener's onCalculateRouteSuccess.
        new Thread() {
            @Override
            public void run() {
                mAMapNav.calculateDriveRoute(fromPoints, toPoints, passList, 11);
            }
        }.start();
    }


    /**
     * BottomSheetBehavior state 恢复
     */
    @Override
    public void onBackPressed() {
        // Back works in stages. If waypoints exist, they are dropped, the plain route is
        // recalculated, the detail sheet is hidden and the route sheet is expanded. Otherwise any
        // expanded sheet is collapsed. Only when neither applies does the activity close.
        if (passList != null && passList.size() > 0) {
            routeResult = null;
            passList.clear();
            calculateNavRoute(mFromPoi, mToPoi, passList);
            for (int index = 0; index < routeOverlays.size(); index++) {
                routeOverlays.get(routeOverlays.keyAt(index)).removeFromMap();
            }
            BottomSheetBehavior.from(mFlRootDetailNav).setState(BottomSheetBehavior.STATE_HIDDEN);
            mSheetPoiHelper.setStateForSelf(BottomSheetBehavior.STATE_EXPANDED);
            return;
        }
        if (BottomSheetPanel.isAnyExpanded(this)) {
            BottomSheetPanel.collapseAll(this);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs each lifecycle call forwarded to it. Pause and resume are passed on here
        // after the superclass call.
        if (mMvAMap != null) {
            mMvAMap.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMvAMap != null) {
            mMvAMap.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the navigation listener, ends the COLLECT_SITE subscription, then destroys the
        // map view.
        if (mAMapNav != null) {
            mAMapNav.removeAMapNaviListener(mNaviListener);
        }
        if (mCollectDisposable != null) {
            mCollectDisposable.dispose();
        }
        if (mMvAMap != null) {
            mMvAMap.onDestroy();
        }
    }

    @Override
    public void onFailed(String errCode) {

        // Failures from the presenter are shown as a short toast with the given text.
        Toast.makeText(this, errCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReqFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getRouteSitesSuccess(List<SiteBase> siteBases) {
        // Replaces the site markers: each old marker is removed from the map before the map is
        // cleared. Every new site gets a marker drawn from getCustomView, centred on its position
        // and linked to the site in siteBaseMap.
        this.siteBases.clear();
        this.siteBases.addAll(siteBases);
        for (Marker marker : siteBaseMap.keySet()) {
            marker.remove();
        }
        siteBaseMap.clear();
        for (SiteBase site : siteBases) {
            MarkerOptions options = new MarkerOptions().position(new LatLng(site.getGdLatitude(), site.getGdLongitude())).anchor(0.5f, 0.5f);
            options.icon(BitmapDescriptorFactory.fromView(getCustomView(false, site)));
            siteBaseMap.put(aMap.addMarker(options), site);
        }
    }


    @Override
    public void getSiteSimpleSuccess(SiteSimple data) {
        // Keeps the site so collectSiteSuccess can update it, then binds it and expands the detail
        // sheet.
        siteSimple = data;
        mSheetDetailHelper.setDataAndState(siteSimple, BottomSheetBehavior.STATE_EXPANDED);

    }

    @Override
    public void collectSiteSuccess(String msg, ViewHolder holder, int state) {
        // Stores the new state on siteSimple so a later rebind shows it, then updates the same
        // holder that started the request.
        siteSimple.setIsStore(state);
        if (state == CollectSiteReq.OpType.CANCEL.getOpType()) {
            ((ImageView) holder.findView(R.id.iv_collect)).setImageResource(R.drawable.ic_swich_collect_nor);
            holder.setTextColor(R.id.tv_collect, getResources().getColor(R.color.black_001));
            holder.setText(R.id.tv_collect, getString(R.string.collect));
        } else {

            ((ImageView) holder.findView(R.id.iv_collect)).setImageResource(R.drawable.ic_swich_collect_true);
            holder.setTextColor(R.id.tv_collect, getResources().getColor(R.color.colorMain));
            holder.setText(R.id.tv_collect, getString(R.string.collected));
        }

    }

    public void removeAllPolyLines() {
        // Takes the lines off the map but leaves them in polyList; onDriveRouteSearched empties
        // the list.
        for (Polyline poly : polyList) {
            poly.remove();
        }
    }

    /**
     * Traffic-line flag flipped by mCdTraffic and applied to every current overlay.
     */
    private boolean traffic = false;

    private View getCustomView(boolean isLightOn, SiteBase data) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_marker, null);
        RoundProgressBar numberProgressBar = (RoundProgressBar) view.findViewById(R.id.round_progressBar_id);
        TextView stationNum = (TextView) view.findViewById(R.id.station_num);
        stationNum.setText((data.getCcAvaQty() + data.getDcAvaQty()) + "");
        // The label ends up showing the total of both kinds: for example, CC 4 of which 1 free
        // plus DC 6 of which 2 free gives "10" in orange. At 1000 or more it is written in
        // thousands, and with nothing available it turns gray.
        int max = data.getCcTotalQty() + data.getDcTotalQty();
        if (max >= 1000) {
            max = max / 1000;
            stationNum.setText(max + "k");
        } else {
            if (data.getDcAvaQty() == 0 && data.getCcAvaQty() == 0) {
                stationNum.setTextColor(getResources().getColor(R.color.gray));
            } else {
                stationNum.setTextColor(getResources().getColor(R.color.orange_004));
            }
            stationNum.setText(max + "");
        }

        // Progress is the number of used connectors (total minus available), and second progress
        // is the number available. For a total of 1000 or more, the label is scaled to
        // thousands, for example 2500 gives "2k".
        numberProgressBar.setMax(data.getCcTotalQty() + data.getDcTotalQty());
        numberProgressBar.setSecondProgress(data.getCcAvaQty() + data.getDcAvaQty());
        numberProgressBar.setProgress(data.getCcTotalQty() - data.getCcAvaQty() + data.getDcTotalQty() - data.getDcAvaQty());
        numberProgressBar.invalidateView();
        return view;
    }

    public void swapViewUpDown(View view1, View view2) {
        // The exchange button stays disabled until the first view's animation ends, so a new swap
        // cannot start mid-animation.
        mIvExchange.setEnabled(false);
        // Each view moves by the difference between the two Y positions, so they trade places.
        // getY includes the current translation, so the next swap moves them back. Both use a 300
        // ms bounce.
        view1.animate()
                .translationYBy(view2.getY() - view1.getY())
                .setDuration(ANIMATION_DURATION)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mIvExchange.setEnabled(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .setInterpolator(new BounceInterpolator());


        view2.animate()
                .translationYBy(view1.getY() - view2.getY())
                .setDuration(ANIMATION_DURATION)
                .setInterpolator(new BounceInterpolator());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code picks which poi field the returned POI_RETURN value replaces;
        // isExchange picks which label shows it. A null intent leaves everything unchanged.
        if (requestCode == FROM_POS && data != null) {
            mFromPoi = data.getParcelableExtra("POI_RETURN");
            if (mFromPoi != null && !isExchange) {
                mTvFrom.setText(mFromPoi.getTitle());
            } else if (mFromPoi != null) {
                mTvTo.setText(mFromPoi.getTitle());
            }
        } else if (requestCode == TO_POS && data != null) {
            mToPoi = data.getParcelableExtra("POI_RETURN");
            if (mToPoi != null && !isExchange) {
                mTvTo.setText(mToPoi.getTitle());
            } else if (mToPoi != null) {
                mTvFrom.setText(mToPoi.getTitle());
            }

        }


    }

    private void init() {


    }
}
