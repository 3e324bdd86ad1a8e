/*
 * Shows charging sites on an AMap map and keeps them in step with the camera: when the camera
 * settles after the first move, a zoom change of at least half a level or a drag of more than 100
 * px, it sends a site request through the presenter and draws the answer as markers tracked in
 * mMarkerToSites. Tapping a single-site marker fetches that site's detail into a bottom sheet, and
 * tapping an aggregate marker zooms in. A POI picked on the search screen returns through
 * onActivityResult and gets its own marker and sheet. Filter checkboxes in the end drawer edit the
 * shared mapSiteReq, and closing the drawer sends a new request. The charge service binding and
 * the presenter's charge/booking query both fill orBookRes, which decides whether the scan button
 * or the charging entry shows.
 */
package com.priridex.aloe.ui.main.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.priridex.aloe.ChargeService;
import com.priridex.aloe.ChargeCallbackHolder;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.app.session.MapParams;
import com.priridex.aloe.bean.po.enums.CurrentType;
import com.priridex.aloe.bean.po.enums.PilePattern;
import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.po.site.SiteSimple;
import com.priridex.aloe.bean.po.site.SiteTag;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.request.site.MapSiteReq;
import com.priridex.aloe.bean.request.site.SiteSimpleReq;
import com.priridex.aloe.bean.response.charge.ChargeOrBookRes;
import com.priridex.aloe.sheet.BottomSheetPanel;
import com.priridex.aloe.sheet.LocationManager;
import com.priridex.aloe.ui.charge.activity.ChargeActivity;
import com.priridex.aloe.ui.charge.activity.PreReserveActivity;
import com.priridex.aloe.ui.charge.activity.ReserveActivity;
import com.priridex.aloe.ui.infowindow.MarkerInfoWindowAdapter;
import com.priridex.aloe.ui.main.contract.MapMainContract;
import com.priridex.aloe.ui.main.model.DiscoveryModel;
import com.priridex.aloe.ui.main.model.MapMainModel;
import com.priridex.aloe.ui.main.presenter.MapMainPresenter;
import com.priridex.aloe.ui.mine.activity.order.OrderDetailActivity;
import com.priridex.aloe.ui.mine.activity.user.LoginActivity;
import com.priridex.aloe.ui.mine.activity.user.MineMainActivity;
import com.priridex.aloe.ui.site.activity.SiteDetailActivity;
import com.priridex.aloe.ui.site.activity.SiteListActivity;
import com.priridex.aloe.ui.zxing.activity.CaptureActivity;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.aloe.bean.request.BaseRequest;
import com.priridex.aloe.bean.request.charge.ChargeDetailReq;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.rx.RxBus;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.utils.DensityUtil;
import com.priridex.common.utils.ImmersiveHelper;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.RatingBar;
import com.priridex.common.widget.RoundProgressBar;
import com.priridex.common.widget.flowlayout.FlowLayout;
import com.priridex.common.widget.flowlayout.TagAdapter;
import com.priridex.common.widget.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 地图主页
 */
public class MapMainActivity extends CommonActivity<MapMainModel,MapMainPresenter> implements RouteSearch.OnRouteSearchListener, MapMainContract.View {

    /**
     * Request code for the search screen; onActivityResult reads a returned POI only for results
     * carrying this code.
     */
    private static final int REQ_CODE = 34888;

    @Bind(R.id.mv_amap)
    protected MapView mMvAMap;
    @Bind(R.id.tv_search)
    protected TextView mTvSearch;
    @Bind(R.id.cd_located)
    protected LinearLayout mCdLocated;
    @Bind(R.id.rl_map)
    protected RelativeLayout mRlMap;
    @Bind(R.id.fl_root)
    protected RelativeLayout mFlRoot;
    @Bind(R.id.cd_filter)
    protected LinearLayout mCdFilter;
    @Bind(R.id.dl_drawer)
    protected DrawerLayout mDlDrawer;
    @Bind(R.id.fl_detail_root)
    protected RelativeLayout mFlDetailRoot;
    @Bind(R.id.ll_user_header)
    protected LinearLayout mLlUserHeader;

    @Bind(R.id.iv_scan)
    protected ImageView mIvScan;

    @Bind(R.id.ll_favor)
    protected LinearLayout mLlFavor;
    @Bind(R.id.ll_find)
    protected LinearLayout mLlFind;
    @Bind(R.id.ll_site_list)
    protected LinearLayout mIvSiteList;
    @Bind(R.id.ll_charge)
    protected LinearLayout mLlCharge;
    @Bind(R.id.ll_enlarge)
    protected LinearLayout mLlEnlarge;
    @Bind(R.id.ll_shrink)
    protected LinearLayout mLlShrink;
    @Bind(R.id.cd_route)
    protected LinearLayout mCdRoute;
    @Bind(R.id.ll_map_tip)
    protected LinearLayout mLlMapTip;
    @Bind(R.id.tv_reset)
    protected LinearLayout mTvReset;
    @Bind(R.id.iv_user_header)
    protected ImageView mIvUserHeader;
    @Bind(R.id.cd_reserve)
    protected LinearLayout mCdReserve;
    @Bind(R.id.tv_reserve_time)
    protected TextView mTvReserveTime;

    /**
     * 当前位置
     */
    private LatLng myLocation;
    /**
     * Taken from the MapView in initView; every listener and camera call below goes through it, so
     * nothing may touch it before initView runs.
     */
    private AMap aMap;

    /**
     * 是否移动到定位地点
     */
    private boolean isMoved = false;
    private boolean isLoadingPath = false;
    /**
     * Set only after a drive route result has been drawn in onDriveRouteSearched.
     */
    private boolean isPathLoaded = false;
    /**
     * True from the moment a searched POI is shown until its sheet collapses while the drawer is
     * closed; the drawer callbacks only collapse or restore the POI sheet while it is true.
     */
    private boolean poiSelected = false;

    /**
     * Created in initView with this activity as listener, so drive results arrive in
     * onDriveRouteSearched and the other route types are only logged.
     */
    private RouteSearch routeSearch;
    /**
     * Last POI returned by the search screen. It is still null when the POI sheet is built, so the
     * sheet gets its data later through setData.
     */
    private PoiItem poiItem;
    /**
     * Last drive route result that passed the null checks in onDriveRouteSearched.
     */
    private DriveRouteResult routeResult;
    /**
     * Options for every polyline drawn for the last drive result; cleared before each new result
     * is drawn.
     */
    private List<PolylineOptions> polyList = new ArrayList<>();
    /**
     * Detail of the last tapped site; collectSiteSuccess writes the new collect state into it.
     */
    private SiteSimple siteSimple;

    /**
     * 上次请求站点时的相机位置
     */
    private CameraPosition mLastCPForSites;

    /**
     * 地图点集合
     */
    private List<SiteBase> mCurrentSites = new ArrayList<>();

    /**
     * 当前图层点集合
     */
    private ArrayList<SiteBase> mPreSitesList;

    /**
     * 上次点击的站点
     */
    private SiteBase mPreClickStation;

    /**
     * 点击的站点
     */
    private SiteBase mClickedSite;

    /**
     * marker集合
     */
    private HashMap<Marker, SiteBase> mMarkerToSites = new HashMap<>();
    /**
     * Set for each site drawn in addMarkersToMap, so after a draw it reflects the last site in the
     * list; while true, the next draw removes every marker and redraws the full answer.
     */
    private boolean isAggregate = false;
    /**
     * Marker from the last tap; a map tap hides its info window.
     */
    private Marker mClickMarker;
    /**
     * Id of the tapped site. addMarkersToMap draws the marker with this id in the clicked style
     * and clears it on every redraw that is not click driven.
     */
    private String mClickedSiteId = "";
    /**
     * Set when the drawer closes and reset after every camera settle; while true, addMarkersToMap
     * clears and redraws all markers instead of drawing only the difference.
     */
    private boolean isFilter = false;
    /**
     * poi选择位置Marker
     */
    private Marker mPoiMarker;
    /**
     * poi详情
     */
    private BottomSheetPanel<PoiItem> mPoiSheetHelper;
    /**
     * 站点详情
     */
    private BottomSheetPanel<SiteSimple> mDetailSheetHelper;
    private int collected = 0;
    private boolean isSearch = false;
    /**
     * Makes the first camera settle request sites whatever the zoom or drag distance.
     */
    private boolean isFirstSearch = true;
    /**
     * Screen coordinates of the last ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2) on the map;
     * onCameraChangeFinish treats a gap above 100 px on either axis as a drag.
     */
    private float x1 = 0, x2 = 0;
    private float y1 = 0, y2 = 0;
    /**
     * Created once, so filter values written by filter() last as long as the activity.
     */
    private MapSiteReq mapSiteReq = new MapSiteReq();
    /**
     * Holds the running charge order number, booking order number and discovery URL from presenter
     * answers; the charge and reserve entries only react when their number here is non-empty.
     */
    private ChargeOrBookRes orBookRes = new ChargeOrBookRes();
    /**
     * Null until the service connects; onResume and watchCharge treat null as no charge monitor.
     */
    private ChargeService iChargeService;
    /**
     * Countdown subscription; while it is active, updateReserve does not start another one.
     */
    private Disposable mReserveDis;
    /**
     * RxBus subscription for COLLECT_SITE; replaced on every detail sheet bind and disposed in
     * onDestroy.
     */
    private Disposable mCollectDis;

    @Override
    public void initPresenter() {
        // Presenter answers come back through the MapMainContract.View methods below, such as
        // getMapSitesSuccess and getSiteSimpleSuccess.
        mPresenter.setModelAndView(mModel,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_map;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved state before getMap; onResume, onPause and
        // onDestroy forward the matching lifecycle calls.
        if (mMvAMap != null) {
            mMvAMap.onCreate(savedInstanceState);
            aMap = mMvAMap.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        // With rotation off the camera bearing stays at 0, which matches the zero-bearing
        // positions built in changeCameraByClick.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // RxPermissions emits true only if every listed permission is granted; the subscription is
        // held by mRxManager.
        mRxManager.add(rxPermissions.request(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean granted) throws Exception {
                if (granted) {
                    // Each location fix updates myLocation and the shared MapParams latitude and
                    // longitude, which other screens read.
                    LocationManager.getInstance().attach(aMap).setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                        @Override
                        public void onMyLocationChange(Location location) {
                            myLocation = new LatLng(location.getLatitude(), location.getLongitude());
                            MapParams.getInstance().setLatitude(location.getLatitude());
                            MapParams.getInstance().setLongitude(location.getLongitude());
                            // Only the first fix centres the camera at zoom 15 and loads sites;
                            // later fixes just update the stored location.
                            if (!isMoved) {
                                // Position and zoom go into MapParams before requestSites because
                                // produceRequestParam builds the request from MapParams.
                                MapParams.getInstance().position = myLocation;
                                aMap.moveCamera(CameraUpdateFactory.changeLatLng(myLocation));
                                aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                                MapParams.getInstance().zoom = 15f;
                                isMoved = true;
                                requestSites();
                            }

                        }
                    });

                } else {
                    // No location listener is attached after a denial, so myLocation stays null;
                    // the distance labels and the go-there button check for that.
                    SnackbarUtils.showLongOrange(MapMainActivity.this, getString(R.string.permission_location_failed));
                }
            }
        }));


        // SearchActivity is started for a result with REQ_CODE; the chosen POI comes back in
        // onActivityResult.
        mTvSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startUIForResult(MapMainActivity.this,SearchActivity.class, ActivityOptionsCompat.makeSceneTransitionAnimation(MapMainActivity.this,
                        Pair.create(v, ""),Pair.create(v, ""),Pair.create(v, "")),REQ_CODE);

            }
        });

        mCdLocated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Animates to the last fix at zoom 15.5 over 400 ms.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 15.5f), 400, null);
            }
        });

        // Constructed with poiItem, which is still null here; bindView skips all work for null
        // data.
        mPoiSheetHelper = new BottomSheetPanel<PoiItem>(this, R.layout.sheet_poi, mFlRoot, poiItem) {
            @Override
            public void bindView(ViewHolder holder, final PoiItem poiItem) {
                if (poiItem != null) {
                    holder.setText(R.id.tv_title, poiItem.getTitle());
                    // calculateLineDistance returns metres. Rounding metres / 10 and then dividing
                    // by 100 gives kilometres with two decimals, for example 12345.6 m → 1235 →
                    // 12.35 km. Without a location fix no distance is shown.
                    holder.setText(R.id.tv_distance, myLocation == null ? "" : (float) Math.round(AMapUtils.calculateLineDistance(myLocation,
                            new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude())) / 10) / 100 + "km");
                    // Province, city and business area are joined with no separator.
                    holder.setText(R.id.tv_content, poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getBusinessArea());

                    // Opens the route screen from the current fix, wrapped as a PoiItem titled
                    // with the my-location string, to this POI; does nothing before the first fix.
                    holder.setOnClickListener(R.id.fb_go_there, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (myLocation != null) {
                                MapRouteActivity.startUI(MapMainActivity.this,new PoiItem("", new LatLonPoint(myLocation.latitude,
                                        myLocation.longitude), getString(R.string.my_location), ""), poiItem);
                            }
                        }
                    });
                }
            }
        };

        // The go-there button is visible only while the POI sheet is fully expanded.
        mPoiSheetHelper.setCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mPoiSheetHelper.findView(R.id.fb_go_there).setVisibility(View.VISIBLE);
                } else {
                    // Collapsing the POI sheet while the drawer is closed drops the POI marker and
                    // clears poiSelected, so the drawer callbacks stop restoring the sheet.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED && !mDlDrawer.isDrawerOpen(Gravity.END)) {
                        if (mPoiMarker != null) {
                            mPoiMarker.remove();
                            poiSelected = false;
                        }
                    }
                    mPoiSheetHelper.findView(R.id.fb_go_there).setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The filter button opens the drawer on the end edge; the drawer listener below reacts to
        // it.
        mCdFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDlDrawer != null) {
                    mDlDrawer.openDrawer(Gravity.END);
                }
            }
        });

        mDlDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Every sheet of this context is hidden first, then an expanded POI sheet is
                // collapsed so onDrawerClosed can bring it back.
                BottomSheetPanel.hideAll(context);
                if (poiSelected) {
                    if (mPoiSheetHelper.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        mPoiSheetHelper.setStateForSelf(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // An expanded POI sheet collapsed by onDrawerOpened is expanded again here.
                if (poiSelected) {
                    if (mPoiSheetHelper.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        mPoiSheetHelper.setStateForSelf(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
                // Closing the drawer is what applies filter changes: isFilter makes the next draw
                // replace all markers, and requestSites sends mapSiteReq with the current checkbox
                // values.
                isFilter = true;
                requestSites();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Only the down and up points are kept; moves in between are ignored, so the drag distance
        // is the straight gap between finger down and finger up.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = motionEvent.getX();
                    y1 = motionEvent.getY();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    x2 = motionEvent.getX();
                    y2 = motionEvent.getY();
                }
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Seeds the reference position on the first settle, so the zoom gap starts at 0.
                if (mLastCPForSites == null) {
                    mLastCPForSites = cameraPosition;
                }
                // Example: zoom 15 to 15.4 with a 50 px drag sends nothing; zoom 15 to 15.5, or a
                // 120 px drag at the same zoom, sends a request and makes this position the new
                // reference.
                if ((isFirstSearch || Math.abs(mLastCPForSites.zoom - cameraPosition.zoom) >= 0.5
                        || Math.abs(x2 - x1) > 100 || Math.abs(y2 - y1) > 100)) {
                    isFirstSearch = false;
                    mLastCPForSites = cameraPosition;
                    // MapParams gets the new centre, radius and zoom before requestSites because
                    // produceRequestParam reads them from there.
                    MapParams.getInstance().position = cameraPosition.target;
                    MapParams.getInstance().radius = calcMaxRadius();
                    MapParams.getInstance().zoom = cameraPosition.zoom;
                    requestSites();
                }
                // Reset after every settle, whether or not a request was sent.
                isFilter = false;
            }
        });

        // The info window shows the available and total counts for both current types of the site
        // bound to the marker.
        aMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this, R.layout.item_marker_info_window) {
            @Override
            public void fillWindow(ViewHolder holder, Marker marker) {
                // Every marker passed here must be present in mMarkerToSites.
                final SiteBase site = mMarkerToSites.get(marker);
                holder.setText(R.id.tv_dc_ava, site.getDcAvaQty() + "");
                holder.setText(R.id.tv_dc_total, site.getDcTotalQty() + "");
                holder.setText(R.id.tv_cc_ava, site.getCcAvaQty() + "");
                holder.setText(R.id.tv_cc_total, site.getCcTotalQty() + "");
            }
        });

        // Single-site markers load their detail; aggregate markers zoom towards the marker in
        // fixed steps.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //标记点击的Marker
                mClickMarker = marker;
                //取出对应站点
                mClickedSite = mMarkerToSites.get(marker);
                // Every marker clicked here must be present in mMarkerToSites, or mClickedSite is
                // null.
                mClickedSiteId = mClickedSite.getSiteId();
                // A single site with an empty id gets neither an info window nor a detail request.
                if (!mClickedSite.isAggregateSite()) {
                    if(!TextUtils.isEmpty(mClickedSiteId)) {
                        marker.showInfoWindow();
                        // Without a location fix, the marker position stands in for myLocation,
                        // which is only set by the location listener.
                        LatLng from = myLocation != null ? myLocation : marker.getPosition();
                        // The detail arrives in getSiteSimpleSuccess, which fills and expands the
                        // detail sheet.
                        mPresenter.getSiteSimple(context,new SiteSimpleReq(from.latitude, from.longitude, mClickedSiteId));
                    }
                } else {
                    // Steps use the zoom stored in MapParams at the last request, not the live
                    // camera zoom. Example: 5 goes to 7, 9.5 goes to 11, and 3.5 matches no range,
                    // so it falls through to zoomIn.
                    LatLng currentCenter = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
                    if (MapParams.getInstance().zoom <= 3) {
                        changeCameraByClick(currentCenter, 4f);
                    } else if (MapParams.getInstance().zoom >= 4 && MapParams.getInstance().zoom <= 6) {
                        changeCameraByClick(currentCenter, 7f);
                    } else if (MapParams.getInstance().zoom >= 7 && MapParams.getInstance().zoom <= 10) {
                        changeCameraByClick(currentCenter, 11f);
                    } else {
                        aMap.moveCamera(CameraUpdateFactory.zoomIn());
                    }
                }
                // Returning true tells AMap the tap is handled here.
                return true;
            }
        });
        // A tap on empty map closes the tapped marker's info window and every sheet.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mClickMarker != null && mClickMarker.isInfoWindowShown()) {
                    mClickMarker.hideInfoWindow();
                }
                BottomSheetPanel.hideAll(context);
            }
        });

        // Constructed with siteSimple, still null here; getSiteSimpleSuccess supplies data and
        // expands it.
        mDetailSheetHelper = new BottomSheetPanel<SiteSimple>(context, R.layout.sheet_site_detail, mFlDetailRoot, siteSimple) {
            @Override
            public void bindView(final ViewHolder holder, final SiteSimple site) {

                if (site != null) {
                    holder.setText(R.id.tv_title, site.getSiteName());
                    // Same metre-to-kilometre rounding as the POI sheet. Without a location fix no
                    // distance is shown.
                    holder.setText(R.id.tv_distance, myLocation == null ? "" : (float) Math.round(AMapUtils.calculateLineDistance(myLocation,
                            new LatLng(site.getGdLatitude(), site.getGdLongitude())) / 10) / 100 + "km");
                    // Price and rate are shown as their plain string forms.
                    holder.setText(R.id.tv_price, site.getPrice() + "");
                    holder.setText(R.id.tv_star, site.getSiteRate() + "");
                    holder.setText(R.id.tv_station, site.getAddress());
                    // The navigation button opens the map navigation sheet for this site.
                    holder.setOnClickListener(R.id.fb_navigation, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogHelper.showMapNavSheet(context,site);
                        }
                    });
                    // Both the header area and the detail link open the site detail screen with a
                    // shared transition.
                    holder.setOnClickListener(R.id.rl_poi, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SiteDetailActivity.startUI(context, site, ActivityOptionsCompat.makeSceneTransitionAnimation(MapMainActivity.this));
                        }
                    });
                    holder.setOnClickListener(R.id.ll_site_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SiteDetailActivity.startUI(context, site, ActivityOptionsCompat.makeSceneTransitionAnimation(MapMainActivity.this));
                        }
                    });

                    // An isStore equal to the CANCEL op type value counts as not collected; any
                    // other value shows the collected style.
                    if (site.getIsStore() == CollectSiteReq.OpType.CANCEL.getOpType()) {
                        ((ImageView) holder.findView(R.id.iv_collect)).setImageResource(R.drawable.ic_swich_collect_nor);
                        holder.setTextColor(R.id.tv_collect, getResources().getColor(R.color.black_001));
                        holder.setText(R.id.tv_collect, getString(R.string.collect));
                    } else {
                        ((ImageView) holder.findView(R.id.iv_collect)).setImageResource(R.drawable.ic_swich_collect_true);
                        holder.setTextColor(R.id.tv_collect, getResources().getColor(R.color.colorMain));
                        holder.setText(R.id.tv_collect, getString(R.string.collected));
                    }
                    // Needs a logged-in user; the presenter answers in collectSiteSuccess with
                    // this holder, which updates the same views.
                    holder.setOnClickListener(R.id.ll_collect, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userInfo == null) {
                                startUI(LoginActivity.class);
                            } else {
                                mPresenter.collectSite(context,new CollectSiteReq(site.getSiteId(), site.getOpType()), holder);
                            }
                        }
                    });
                    // Needs a logged-in user; only an isBooking value of 1 opens the pre-reserve
                    // screen, any other value shows a toast.
                    holder.setOnClickListener(R.id.ll_reserve, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (userInfo == null) {
                                startUI(LoginActivity.class);
                            } else {
                                if (site.getIsBooking() == 1) {
                                    PreReserveActivity.startUI(context, site.getSiteId());
                                } else {
                                    Toast.makeText(MapMainActivity.this, getString(R.string.site_not_appointment), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    ((RatingBar) holder.findView(R.id.rb_star)).setStar(site.getSiteRate().floatValue());
                    // Each tag gets its text and colour and a 1 dp border in the same colour;
                    // Color.parseColor throws on a string it cannot parse, so tag colours must be
                    // in a format it accepts.
                    TagFlowLayout tlTag = (TagFlowLayout) holder.findView(R.id.tl_tag);
                    tlTag.setAdapter(new TagAdapter<SiteTag>(site.getSiteTags()) {

                        @Override
                        public View getView(FlowLayout parent, int position, SiteTag siteTag) {
                            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.item_site_tag, parent, false);
                            view.setText(siteTag.getTagName());
                            //设置文字颜色
                            view.setTextColor(Color.parseColor(siteTag.getTagColor()));
                            //设置背景边框
                            GradientDrawable background = (GradientDrawable) view.getBackground();
                            background.setStroke(DensityUtil.dp2px(context, 1), Color.parseColor(siteTag.getTagColor()));
                            return view;
                        }
                    });

                    // The old subscription is disposed on every bind so only the holder of the
                    // site now shown reacts to COLLECT_SITE; true shows the collected style, false
                    // the uncollected one.
                    if (mCollectDis != null) {
                        mCollectDis.dispose();
                    }
                    mCollectDis = RxBus.getInstance().<Boolean>register("COLLECT_SITE").subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean changed) throws Exception {
                            if (changed) {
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

        // The navigation button is visible only while the detail sheet is fully expanded.
        mDetailSheetHelper.setCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    mDetailSheetHelper.findView(R.id.fb_navigation).setVisibility(View.VISIBLE);
                } else {
                    mDetailSheetHelper.findView(R.id.fb_navigation).setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Logged-out users go to login, others to their own page.
        mLlUserHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userInfo == null){
                    startActivity(LoginActivity.class);
                }else{
                    startActivity(MineMainActivity.class);
                }

            }
        });
        // Scanning needs login and then the camera permission; a denial does nothing.
        mIvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userInfo == null){
                    startUI(LoginActivity.class);
                }else{
                    mRxManager.add(rxPermissions.request(android.Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(@NonNull Boolean granted) throws Exception {
                                    if (granted) {
                                        startActivity(CaptureActivity.class);
                                    }
                                }
                            }));
                }

            }
        });
        // Favourites need login.
        mLlFavor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userInfo == null){
                    startUI(LoginActivity.class);
                }else{
                    startUI(FavorActivity.class);
                }

            }
        });
        // The discovery page opens without a login check.
        mLlFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainWebActivity.startUI(MapMainActivity.this,new DiscoveryModel());
            }
        });
        mIvSiteList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUI(SiteListActivity.class);
            }
        });
        // Opens the charging screen only when orBookRes holds a charge order number.
        mLlCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(orBookRes.getOrderNo())) {
                    ChargeActivity.startUI(context, orBookRes.getOrderNo());
                }
            }
        });
        // setChecked only fires the OnCheckedChanged binding when a box changes state, so each box
        // that was checked runs filter() and resets its part of mapSiteReq; no request is sent
        // until the drawer closes.
        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CompoundButton) findViewById(R.id.cb_sx_dc)).setChecked(false);
                ((CompoundButton) findViewById(R.id.cb_sx_cc)).setChecked(false);
                ((CompoundButton) findViewById(R.id.cb_sx_all_pw)).setChecked(false);
                ((CompoundButton) findViewById(R.id.cb_sx_quick)).setChecked(false);
                ((CompoundButton) findViewById(R.id.cb_sx_yy)).setChecked(false);
                ((CompoundButton) findViewById(R.id.cb_sx_yn)).setChecked(false);
                ((CompoundButton) findViewById(R.id.cb_sx_slow)).setChecked(false);
            }
        });
        mLlEnlarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zoom-in or zoom-out step changes the zoom by a whole level, so the next camera
                // settle passes the 0.5 rule and reloads sites.
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
            }
        });
        mLlShrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aMap.animateCamera(CameraUpdateFactory.zoomOut());
            }
        });
        mCdRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start point is the centre of the last site request (or the first fix), not
                // necessarily the device location.
                MapRouteActivity.startUI(MapMainActivity.this,new PoiItem("", new LatLonPoint(MapParams.getInstance().position.latitude,
                        MapParams.getInstance().position.longitude), getString(R.string.my_location), ""));
            }
        });
        // Profile changes, user deletion and login all reload the avatar.
        mRxManager.on("USER_INFO_CHANGE", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean changed) throws Exception {
                if (changed) {
                    updateUI();
                }
            }
        });
        mRxManager.on("USER_DELETE", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean changed) throws Exception {
                if (changed) {
                    updateUI();
                }
            }
        });
        mRxManager.on("LOGIN_SUCCESS", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean changed) throws Exception {
                if (changed) {
                    updateUI();
                }
            }
        });

        // A RESERVING event with time left starts the booking countdown.
        mRxManager.on("RESERVING", new Consumer<Long>() {
            @Override
            public void accept(Long surplusTime) throws Exception {
                if (surplusTime > 0) {
                    updateReserve(surplusTime);
                }
            }
        });
        // Opens the reservation screen only when a booking number is known, after hiding all
        // sheets.
        mCdReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(orBookRes.getBookingOrderNo())) {
                    BottomSheetPanel.hideAll(context);
                    ReserveActivity.startUI(context, orBookRes.getBookingOrderNo());
                }
            }
        });
        // The avatar is loaded once here; the unpaid-order check runs only for a logged-in user.
        updateUI();
        if (userInfo != null) {
            mPresenter.queryUnpaid(context);
        }
        // The charge monitor tells onResume whether a charge runs (charging entry or scan button).
        bindService(new Intent(this, com.priridex.aloe.service.ChargeService.class), connection, BIND_AUTO_CREATE);
    }

    /**
     * Loads the avatar URL, or an empty string when logged out, centre-cropped with the default
     * portrait as placeholder and all disk caching on.
     */
    private void updateUI() {
        Glide.with(context)
                .load(userInfo != null?userInfo.getAvatar():"")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .placeholder(R.mipmap.freeride_default_user_header_portrait)
                .centerCrop()
                .into(mIvUserHeader);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE && data != null) {
            // A result without a POI leaves the map and sheets unchanged.
            if (data.getParcelableExtra("POI_RETURN") == null) return;
            poiItem = data.getParcelableExtra("POI_RETURN");
            poiSelected = true;
            // The camera goes to the POI at zoom 15.5 while its sheet is filled and expanded.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poiItem.getLatLonPoint().getLatitude(),
                    poiItem.getLatLonPoint().getLongitude()), 15.5f), 400, null);
            mPoiSheetHelper.setData(poiItem);
            mPoiSheetHelper.setStateForSelf(BottomSheetBehavior.STATE_EXPANDED);
            // The previous POI marker is removed so only one POI marker exists at a time.
            if (mPoiMarker != null) {
                mPoiMarker.remove();
            }
            mPoiMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(poiItem.getLatLonPoint().getLatitude(),
                    poiItem.getLatLonPoint().getLongitude())).title(poiItem.getTitle()));
        }

    }

    @Override
    public void onBackPressed() {
        // Back first collapses any expanded sheet and only leaves the screen when none is
        // expanded.
        if(BottomSheetPanel.isAnyExpanded(this)){
            BottomSheetPanel.collapseAll(this);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMvAMap != null) {
            // Forwards the pause to the MapView, as its lifecycle requires.
            mMvAMap.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-in users refresh the charge and booking state; queryChargeOrBookSuccess may later
        // change the button choice made below.
        if(userInfo != null){
            mPresenter.queryChargeOrBook(context);
        }
        if (mMvAMap != null) {
            mMvAMap.onResume();
        }
        // With a connected service the service decides; without one, or if the call throws, the
        // scan button is shown.
        try {
            if (iChargeService != null) {
                if (iChargeService.isCharging()) {
                    visibleScan(false);
                } else {
                    visibleScan(true);
                }
            } else {
                visibleScan(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            visibleScan(true);
        }
    }

    /**
     * Hands the running charge to the charge monitor once both are known (the home's query and the
     * service connection answer in either order); the monitor notifies when the charge stops.
     */
    private void watchCharge() {
        try {
            // An order number of "- -" counts as no order, the same as an empty one.
            if (iChargeService != null && !TextUtils.isEmpty(orBookRes.getOrderNo()) && !orBookRes.getOrderNo().equals("- -")) {
                iChargeService.startCharging(new BaseRequest<>(new ChargeDetailReq(orBookRes.getOrderNo())), null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * asInterface turns the binder into the charge service interface; watchCharge runs here as
     * well as after the query, so the order of the two answers does not matter.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iChargeService = ChargeService.ChargeBinderStub.asInterface(service);
            watchCharge();
            try {
                iChargeService.registerCallback(new ChargeCallbackHolder.ChargeCallback() {
                    @Override
                    public void onChargeChanged(final boolean stopped) throws RemoteException {
                        if (stopped) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    visibleScan(true);
                                }
                            });
                        }
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding pairs with bindService in initView; the collect subscription and the MapView
        // are released here too.
        unbindService(connection);
        if (mCollectDis != null) {
            mCollectDis.dispose();
        }
        if (mMvAMap != null) {
            mMvAMap.onDestroy();
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
        // Bus, walk and ride results are only logged.
        Log.d("route", busRouteResult.toString());

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // A null result or null path list is ignored and leaves the previous route in place.
        if (driveRouteResult != null) {
            if (driveRouteResult.getPaths() == null) {
                return;
            }
        } else {
            return;
        }
        polyList.clear();
        this.routeResult = driveRouteResult;

        List<List<LatLng>> pointList = getAllPoints(driveRouteResult.getPaths());
        // The first path is drawn wider (15) and above the others (z-index 10); the rest are drawn
        // at width 10 and z-index 5 in a second colour.
        for (int j = 0; j < pointList.size(); j++) {
            if (j == 0) {
                PolylineOptions po = new PolylineOptions().addAll(pointList.get(j)).width(15).zIndex(10).color(getResources().getColor(R.color.green));
                polyList.add(po);
                aMap.addPolyline(po);
            } else {
                PolylineOptions po = new PolylineOptions().addAll(pointList.get(j)).width(10).zIndex(5).color(getResources().getColor(R.color.green_002));
                polyList.add(po);
                aMap.addPolyline(po);
            }
        }
        // After drawing, the POI sheet is rebound and the camera centres on the current fix at
        // zoom 12.5.
        isPathLoaded = true;
        mPoiSheetHelper.refresh();
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 12.5f), 400, null);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
        Log.d("route", walkRouteResult.toString());
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
        Log.d("route", rideRouteResult.toString());
    }

    /**
     * Builds one point list per path by joining the polylines of its steps in order, so index j of
     * the result matches path j; an empty path list gives an empty result.
     */
    public List<List<LatLng>> getAllPoints(List<DrivePath> paths) {
        List<List<LatLng>> points = new ArrayList<>();

        for (DrivePath path : paths) {
            List<LatLng> latLngs = new ArrayList<>();
            for (DriveStep step : path.getSteps()) {
                for (LatLonPoint point : step.getPolyline()) {
                    latLngs.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
            }
            points.add(latLngs);
        }
        return points;
    }

    private void requestSites() {
        // The answer comes back in getMapSitesSuccess.
        mPresenter.getMapSites(this,produceRequestParam());
    }

    /**
     * Reuses the single mapSiteReq, so filter fields set in filter() carry into every request.
     * Only the map type, centre, radius and aggregation level are overwritten here, and the zoom
     * level is sent as the aggregation level. A copy is returned, so the next call does not change
     * a request that is signed but still being sent.
     */
    private MapSiteReq produceRequestParam() {
        // The map type is always 0 here.
        mapSiteReq.setMapType(0);
        mapSiteReq.setLongitude(MapParams.getInstance().position.longitude);
        mapSiteReq.setLatitude(MapParams.getInstance().position.latitude);
        mapSiteReq.setRadius(MapParams.getInstance().radius);
        mapSiteReq.setAggregationLevel(MapParams.getInstance().zoom);
        return new Gson().fromJson(new Gson().toJson(mapSiteReq), MapSiteReq.class);
    }

    /**
     * Either redraws every marker or draws only the difference from what is shown. isClick
     * reorders the clicked sites to the front and records mPreClickStation; drawType 1 also
     * gathers the positions into a bounds builder.
     */
    private void addMarkersToMap(int drawType, boolean isClick) {
        try {

            List<SiteBase> mvPoiList = new ArrayList<>();
            mPreSitesList = new ArrayList<>();

            // The incremental path rebuilds mPreSitesList from the sites that currently have
            // markers.
            if (!isAggregate && !isFilter) {
                for (Marker m : mMarkerToSites.keySet()) {
                    mPreSitesList.add(mMarkerToSites.get(m));
                }
                if (isClick) {
                    // With an earlier tapped site, its marker goes to the front and the newly
                    // tapped one second; if both are the same site it is redrawn once.
                    if (mPreClickStation != null) {
                        removeMarker(mPreClickStation);
                        mvPoiList.add(0, mPreClickStation);
                        if (mPreClickStation != mClickedSite) {
                            removeMarker(mClickedSite);
                            mvPoiList.add(1, mClickedSite);
                        }
                    } else {
                        removeMarker(mClickedSite);
                        mvPoiList.add(0, mClickedSite);
                    }
                } else {
                    if (mPreSitesList != null && mPreSitesList.size() != 0) {
                        // findListDiff changes its arguments, so afterwards mCurrentSites holds
                        // only sites that had no marker. Example: shown A, B, C and answer B, C,
                        // D: A's marker is removed, B and C stay, and only D is drawn. When either
                        // list is empty it returns null, so no marker is removed or added.
                        Map<Integer, List<SiteBase>> diffMap = findListDiff(mPreSitesList, mCurrentSites);
                        if (diffMap != null && diffMap.size() != 0) {
                            // Markers for sites the server no longer returns are removed from the
                            // map and from mMarkerToSites.
                            for (int i = 0; i < diffMap.get(0).size(); i++) {
                                if (getKeyByValue(mMarkerToSites, diffMap.get(0).get(i)) != null) {
                                    getKeyByValue(mMarkerToSites, diffMap.get(0).get(i)).remove();
                                    mMarkerToSites.remove(getKeyByValue(mMarkerToSites, diffMap.get(0).get(i)));
                                }
                            }
                            mvPoiList = diffMap.get(2);
                        }
                    } else {
                        // With no markers on the map the whole answer is drawn.
                        mvPoiList.clear();
                        mvPoiList.addAll(mCurrentSites);
                    }
                    mClickedSiteId = "";
                    // An earlier tapped site still on the map is redrawn at the end of the list;
                    // one that is gone is forgotten.
                    if (mPreClickStation != null) {
                        if (mMarkerToSites.containsValue(mPreClickStation)) {
                            removeMarker(mPreClickStation);
                            mvPoiList.add(mvPoiList.size(), mPreClickStation);
                        } else {
                            mPreClickStation = null;
                        }
                    }
                }
            } else {
                // Aggregate or filter mode: every marker is removed and the full answer drawn.
                for (Marker m : mMarkerToSites.keySet()) {
                    m.remove();
                }
                mMarkerToSites.clear();
                mvPoiList.addAll(mCurrentSites);
            }
            // Nothing to draw leaves isAggregate and the markers as they are.
            if (mvPoiList == null || mvPoiList.size() == 0) {
                return;
            }
            int len = mvPoiList.size();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < len; i++) {
                LatLng latLng = mvPoiList.get(i).getSiteLatLng();
                if (drawType == 1) {
                    builder.include(latLng);
                }
                // The anchor centres each icon on its coordinate.
                MarkerOptions markerOption = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f);
                if (!mvPoiList.get(i).isAggregateSite()) {
                    if (!TextUtils.isEmpty(mClickedSiteId)) {
                        if (mvPoiList.get(i).getSiteId().equals(mClickedSiteId)) {
                            markerOption.icon(BitmapDescriptorFactory.fromView(getCustomView(false, true, mvPoiList.get(i))));
                        } else {
                            markerOption.icon(BitmapDescriptorFactory.fromView(getCustomView(false, false, mvPoiList.get(i))));
                        }
                    } else {
                        markerOption.icon(BitmapDescriptorFactory.fromView(getCustomView(false, false, mvPoiList.get(i))));
                    }
                    isAggregate = false;
                } else {
                    isAggregate = true;
                    markerOption.icon(BitmapDescriptorFactory.fromView(getCustomView(true, false, mvPoiList.get(i))));
                }
                // containsValue uses SiteBase.equals, so a site that already has a marker gets no
                // second one.
                if (!mMarkerToSites.containsValue(mvPoiList.get(i))) {
                    Marker marker = aMap.addMarker(markerOption);
                    mMarkerToSites.put(marker, mvPoiList.get(i));
                }

                // In click mode mPreClickStation becomes the entry at index 1 when two or more are
                // drawn, else the single entry.
                if (isClick) {
                    if (mvPoiList.size() > 1) {
                        if (i == 1) {
                            mPreClickStation = mvPoiList.get(i);
                        }
                    } else {
                        mPreClickStation = mvPoiList.get(i);
                    }
                }
            }
        } catch (Exception e) {
            // An exception stops drawing at that site; markers added before it stay.
            e.printStackTrace();
        }
    }

    /**
     * Single sites get a ring with the total pile count as maximum, available piles as second
     * progress and busy piles as progress. Example: CC 4 total, 1 free and DC 6 total, 2 free give
     * max 10, second progress 3, progress 7 and an orange "10".
     */
    private View getCustomView(boolean isAggregate, boolean isClicked, SiteBase site) {
        View view;
        if (!isAggregate) {
            view = LayoutInflater.from(this).inflate(R.layout.item_marker, null);
            RoundProgressBar roundProgressBar = (RoundProgressBar) view.findViewById(R.id.round_progressBar_id);
            TextView textView = (TextView) view.findViewById(R.id.station_num);
            int totalNum = site.getCcTotalQty() + site.getDcTotalQty();
            // Totals of 1000 or more are shown in thousands by integer division, so 2500 reads
            // "2k", and the text colour is left as inflated.
            if (totalNum >= 1000) {
                textView.setText(totalNum / 1000 + "k");
            } else {
                // Grey marks a site with no free pile in either current type.
                if (site.getDcAvaQty() == 0 && site.getCcAvaQty() == 0) {
                    textView.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.orange_004));
                }
                textView.setText(totalNum + "");
            }

            roundProgressBar.setMax(totalNum);
            roundProgressBar.setSecondProgress(site.getCcAvaQty() + site.getDcAvaQty());
            roundProgressBar.setProgress(site.getCcTotalQty() - site.getCcAvaQty() + site.getDcTotalQty() - site.getDcAvaQty());
            roundProgressBar.invalidateView();
        } else {
            // Aggregate markers show only the aggregated site count.
            view = LayoutInflater.from(this).inflate(R.layout.item_marker_aggregate, null);
            TextView textView = (TextView) view.findViewById(R.id.station_num);
            textView.setText(site.getAggregateQty() + "");
        }

        return view;
    }


    /**
     * removePoint must have a marker in mMarkerToSites. Otherwise getKeyByValue returns null and
     * remove() throws.
     */
    private void removeMarker(SiteBase removePoint) {
        getKeyByValue(mMarkerToSites, removePoint).remove();
        mMarkerToSites.remove(getKeyByValue(mMarkerToSites, removePoint));
    }

    /**
     * Scans every entry and returns the key of the last value equal to the given one, or null; the
     * cost grows with the map size.
     */
    public static Marker getKeyByValue(Map map, Object value) {
        Marker result = null;
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            Object obj = entry.getValue();
            if (obj != null && obj.equals(value)) {
                result = (Marker) entry.getKey();
            }
        }
        return result;
    }

    /**
     * Returns removed (0), shared (1) and new (2) sites as the very list objects passed in,
     * changed in place by equals-based removeAll. Example: before A, B, C and now B, C, D give 0 =
     * [A], 1 = [B, C], 2 = [D]; an empty or null list on either side returns null.
     */
    public static Map<Integer, List<SiteBase>> findListDiff(List<SiteBase> preList, List<SiteBase> currentList) {
        if (preList == null || preList.isEmpty() || currentList == null || currentList.isEmpty()) {
            return null;
        }
        Map<Integer, List<SiteBase>> resultMap = new HashMap<>(3);
        List<SiteBase> interList = new ArrayList<>(preList);
        preList.removeAll(currentList);
        interList.removeAll(preList);
        currentList.removeAll(interList);
        // 两个list的差集
        resultMap.put(0, preList);
        // 两个list的交集
        resultMap.put(1, interList);
        // 后一个list减交集
        resultMap.put(2, currentList);
        return resultMap;
    }

    private void changeCameraByClick() {
        // Moves without animation to the stored centre shifted by a sixth of the status bar
        // height, keeping the stored zoom.
        LatLng currentCenter = switchCenter(MapParams.getInstance().position, 6);
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(currentCenter, MapParams.getInstance().zoom, 0f, 0f));
        aMap.moveCamera(mCameraUpdate);
    }

    private void changeCameraByClick(LatLng latLng, float zoom) {
        // Moves without animation, tilt and bearing set to 0.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0f, 0f));
        aMap.moveCamera(mCameraUpdate);
    }

    private LatLng switchCenter(LatLng position,int divider) {
        Projection projection = aMap.getProjection();
        Point point = projection.toScreenLocation(position);
        // Shifts the point down on screen by the status bar height divided by divider, in whole
        // pixels. Example: a 72 px bar with divider 6 gives 12 px.
        return projection.fromScreenLocation(new Point(point.x, point.y + ImmersiveHelper.getStatusBarHeight(this) / divider));
    }

    /**
     * Radius sent with site requests: the ground distance in metres from the camera target to the
     * top-left corner of the map view on screen.
     */
    private float calcMaxRadius() {
        Projection projection = aMap.getProjection();
        // With the target at the view's centre this is half the visible diagonal on the ground, so
        // a circle of this radius covers the whole visible rectangle.
        LatLng top = projection.fromScreenLocation(new Point(0, 0));
        return AMapUtils.calculateLineDistance(aMap.getCameraPosition().target, top);
    }

    @Override
    public void getMapSitesSuccess(List<SiteBase> sites) {
        // mCurrentSites is replaced in place; addMarkersToMap may shrink it to the new sites only.
        mCurrentSites.clear();
        mCurrentSites.addAll(sites);
        // Mode 1 is turned into mode 2 and drawn with bounds gathering; mode 2 draws normally; any
        // other mode stores the sites but draws nothing.
        if (MapParams.getInstance().mode == 1) {
            MapParams.getInstance().mode = 2;
            addMarkersToMap(1, false);
        } else if (MapParams.getInstance().mode == 2) {
            addMarkersToMap(2, false);
        }
    }

    @Override
    public void getSiteSimpleSuccess(SiteSimple site) {
        // Stored so collectSiteSuccess can update the collect state of the site now shown.
        siteSimple = site;
        mDetailSheetHelper.setDataAndState(site, BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void collectSiteSuccess(String siteId, ViewHolder holder, int opType) {
        // The new state goes into siteSimple and the given holder's views, matching the bind logic
        // in the detail sheet.
        siteSimple.setIsStore(opType);
        if (opType == CollectSiteReq.OpType.CANCEL.getOpType()) {
            ((ImageView) holder.findView(R.id.iv_collect)).setImageResource(R.drawable.ic_swich_collect_nor);
            holder.setTextColor(R.id.tv_collect, getResources().getColor(R.color.black_001));
            holder.setText(R.id.tv_collect, getString(R.string.collect));
        } else {
            ((ImageView) holder.findView(R.id.iv_collect)).setImageResource(R.drawable.ic_swich_collect_true);
            holder.setTextColor(R.id.tv_collect, getResources().getColor(R.color.colorMain));
            holder.setText(R.id.tv_collect, getString(R.string.collected));
        }
    }

    @Override
    public void queryChargeOrBookSuccess(ChargeOrBookRes data) {
        // A real order number means a charge runs: the charging entry shows and the order goes to
        // the charge monitor. An empty or "- -" number shows the scan button, and a null answer
        // changes neither.
        if (data != null && !TextUtils.isEmpty(data.getOrderNo()) && !data.getOrderNo().equals("- -")) {
            visibleScan(false);
            orBookRes.setOrderNo(data.getOrderNo());
            watchCharge();
        } else if (data != null && (TextUtils.isEmpty(data.getOrderNo()) || data.getOrderNo().equals("- -"))) {
            visibleScan(true);
            orBookRes.setOrderNo(data.getOrderNo());
        }
        // A real booking number starts the countdown from the answer's remaining time; any other
        // answer, null included, hides the booking card.
        if (data != null && !TextUtils.isEmpty(data.getBookingOrderNo()) && !data.getBookingOrderNo().equals("- -")) {
            updateReserve(data.getLeftTime());
            orBookRes.setBookingOrderNo(data.getBookingOrderNo());
        } else {
            mCdReserve.setVisibility(View.GONE);
        }
    }

    @Override
    public void queryUnpaidSuccess(final ChargeOrBookRes data) {
        // An unpaid order opens a confirm dialog that leads to its detail; otherwise only the
        // discovery URL is kept.
        if (data != null && !TextUtils.isEmpty(data.getOrderNo()) && !data.getOrderNo().equals("- -")) {
            DialogHelper.showConfirmDialog(MapMainActivity.this, getString(R.string.have_no_pay_order), new DialogHelper.ResultCallback<String>() {
                @Override
                public void onResult(String model) {
                    OrderDetailActivity.startUI(context, data.getOrderNo());
                }
            });
        } else {
            if(data != null) {
                orBookRes.setDiscoveryUrl(data.getDiscoveryUrl());
            }
        }
    }

    @Override
    public void onFailed(String errMsg) {
        Toast.makeText(MapMainActivity.this,errMsg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReqFailed(String errMsg) {
        Toast.makeText(MapMainActivity.this,errMsg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Exactly one of the charging entry and the scan button is visible after each call.
     */
    public void visibleScan(boolean isScan) {
        if (isScan) {
            mLlCharge.setVisibility(View.GONE);
            mIvScan.setVisibility(View.VISIBLE);
        } else {
            mLlCharge.setVisibility(View.VISIBLE);
            mIvScan.setVisibility(View.GONE);
        }
    }

    @OnCheckedChanged({R.id.cb_sx_dc, R.id.cb_sx_cc, R.id.cb_sx_all_pw, R.id.cb_sx_quick, R.id.cb_sx_yy,
            R.id.cb_sx_yn,R.id.cb_sx_slow})
    protected void filter(CompoundButton button, boolean isChecked) {
        // Only mapSiteReq is changed here; the request goes out when the drawer closes. A partner
        // view that is not a CheckBox leaves the value unchanged.
        switch (button.getId()) {
            // Current type from the two boxes: both or neither give ALL, DC alone gives DC, CC
            // alone gives CC.
            case R.id.cb_sx_dc:
                if (isChecked) {
                // 同时选中交直流
                    View cbCC = findViewById(R.id.cb_sx_cc);
                    if (cbCC instanceof CheckBox) {
                        if (((CheckBox) cbCC).isChecked()) {
                            mapSiteReq.setCurrentType(CurrentType.ALL);
                        } else {
                            mapSiteReq.setCurrentType(CurrentType.DC);
                        }
                    }
                } else {
                    View cbCC = findViewById(R.id.cb_sx_cc);
                    if (cbCC instanceof CheckBox) {
                        if (((CheckBox) cbCC).isChecked()) {
                            mapSiteReq.setCurrentType(CurrentType.CC);
                        } else {
                            mapSiteReq.setCurrentType(CurrentType.ALL);
                        }
                    }
                }
                break;
            case R.id.cb_sx_cc:
                if (isChecked) {
                View cbDc = findViewById(R.id.cb_sx_dc);
                if (cbDc instanceof CheckBox) {
                    if (((CheckBox) cbDc).isChecked()) {
                        mapSiteReq.setCurrentType(CurrentType.ALL);
                    } else {
                        mapSiteReq.setCurrentType(CurrentType.CC);
                    }
                }
                } else {
                    View cbDc = findViewById(R.id.cb_sx_dc);
                    if (cbDc instanceof CheckBox) {
                        if (((CheckBox) cbDc).isChecked()) {
                            mapSiteReq.setCurrentType(CurrentType.DC);
                        } else {
                            mapSiteReq.setCurrentType(CurrentType.ALL);
                        }
                    }
                }
                break;
            // Either change of this box sets the pile pattern to -1.
            case R.id.cb_sx_all_pw:
                if (isChecked) {
                mapSiteReq.setPilePattern(Integer.valueOf(-1));
                } else {
                mapSiteReq.setPilePattern(Integer.valueOf(-1));
                }
                break;
            // Pile pattern from the two boxes: quick alone gives PilePattern.DC, slow alone gives
            // CC, both or neither give ALL.
            case R.id.cb_sx_quick:
                if (isChecked) {
                View cbSlow = findViewById(R.id.cb_sx_slow);
                if (cbSlow instanceof CheckBox) {
                    if (((CheckBox) cbSlow).isChecked()) {
                        mapSiteReq.setPilePattern(PilePattern.ALL);
                    } else {
                        mapSiteReq.setPilePattern(PilePattern.DC);
                    }
                }
                } else {
                    View cbSlow = findViewById(R.id.cb_sx_slow);
                    if (cbSlow instanceof CheckBox) {
                        if (((CheckBox) cbSlow).isChecked()) {
                            mapSiteReq.setPilePattern(PilePattern.CC);
                        } else {
                            mapSiteReq.setPilePattern(PilePattern.ALL);
                        }
                    }
                }
                break;
            case R.id.cb_sx_slow:
                if (isChecked) {
                View cbQuick = findViewById(R.id.cb_sx_quick);
                if (cbQuick instanceof CheckBox) {
                    if (((CheckBox) cbQuick).isChecked()) {
                        mapSiteReq.setPilePattern(PilePattern.ALL);
                    } else {
                        mapSiteReq.setPilePattern(PilePattern.CC);
                    }
                }
                } else {
                    View cbQuick = findViewById(R.id.cb_sx_quick);
                    if (cbQuick instanceof CheckBox) {
                        if (((CheckBox) cbQuick).isChecked()) {
                            mapSiteReq.setPilePattern(PilePattern.DC);
                        } else {
                            mapSiteReq.setPilePattern(PilePattern.ALL);
                        }
                    }
                }
                break;
            // Booking filter is 1 only when the booking box is checked and the no-booking box is
            // not; every other combination gives -1.
            case R.id.cb_sx_yy:
                if (isChecked) {
                View cbYN = findViewById(R.id.cb_sx_yn);
                if (cbYN instanceof CheckBox) {
                    if (((CheckBox) cbYN).isChecked()) {
                        mapSiteReq.setIsBooking(Integer.valueOf(-1));
                    } else {
                        mapSiteReq.setIsBooking(Integer.valueOf(1));
                    }
                }
                } else {
                    mapSiteReq.setIsBooking(Integer.valueOf(-1));
                }
                break;
            case R.id.cb_sx_yn:
                if (isChecked) {
                    mapSiteReq.setIsBooking(Integer.valueOf(-1));
                } else {
                    View cbYY = findViewById(R.id.cb_sx_yy);
                    if (cbYY instanceof CheckBox) {
                        if (((CheckBox) cbYY).isChecked()) {
                            mapSiteReq.setIsBooking(Integer.valueOf(1));
                        } else {
                            mapSiteReq.setIsBooking(Integer.valueOf(-1));
                        }
                    }
                }
                break;
        }
    }

    /**
     * The card is shown even when a countdown already runs, in which case nothing else changes.
     */
    private void updateReserve(Long surplusTime) {
        mCdReserve.setVisibility(View.VISIBLE);
        if (mReserveDis != null && !mReserveDis.isDisposed()) {
            return;
        }
        if (surplusTime == null) return;
        mCdReserve.setVisibility(View.VISIBLE);
        // A one-element array lets the subscriber lambda change the remaining count.
        final long[] time = {surplusTime};
            mRxManager.add(mReserveDis = Observable
                    .interval(0, 1, TimeUnit.SECONDS)
                    .compose(RxSchedulers.<Long>ioToMain())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                            // Each tick decrements first, and the first tick comes at once.
                            // Example: 125 shows "02 : 04" at once; after the tick showing "00 :
                            // 00", the next one disposes and hides the card.
                            if (time[0] <= 0) {
                                mReserveDis.dispose();
                                mCdReserve.setVisibility(View.GONE);
                                return;
                            }
                            time[0]--;
                            if (mTvReserveTime != null) {
                                // Minutes and seconds are padded to two digits; minutes above 99
                                // print all their digits.
                                mTvReserveTime.setText(String.format("%02d", (time[0] / 60)) + " : " + String.format("%02d", (time[0] % 60)));
                            }
                        }
                    }));
    }
}
