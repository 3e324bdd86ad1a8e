/*
 * Shows one charging-pile reservation with a circular countdown to its expiry, and lets the user
 * cancel it, open the site, navigate there or go on to scanning. It is opened either with a
 * booking number, which starts a detail request through the presenter, or with a ready
 * ReserveDetail, which is shown at once. Either way, fillData fills the labels and starts a 10 ms
 * RxJava interval that moves the circle and the remaining-time label. When the circle reaches 100
 * percent, or the user taps cancel, the presenter is asked to cancel the booking.
 * unSubscribePileSuccess then stops the countdown, opens the reservation detail screen, posts
 * UN_SUBSCRIBE on RxBus and closes.
 */
package com.priridex.aloe.ui.charge.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.charge.ReserveDetail;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.ui.charge.contract.ReserveContract;
import com.priridex.aloe.ui.charge.model.ReserveModel;
import com.priridex.aloe.ui.charge.presenter.ReservePresenter;
import com.priridex.aloe.ui.mine.activity.order.ReserveDetailActivity;
import com.priridex.aloe.ui.site.activity.SiteDetailActivity;
import com.priridex.aloe.ui.zxing.activity.CaptureActivity;
import com.priridex.aloe.widget.CountDownCircle;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.rx.RxBus;
import com.priridex.common.utils.MapUtils;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.common.widget.dialog.sheet.SheetDialogHelper;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ReserveActivity extends CommonActivity<ReserveModel, ReservePresenter> implements ReserveContract.View {


    @Bind(R.id.cc_count_down)
    protected CountDownCircle mCcCount;
    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout refreshLayout;
    @Bind(R.id.lb_scan_charge)
    protected LinearLayout mLbScanCharge;
    @Bind(R.id.tv_site_name)
    protected TextView mTvSiteName;
    @Bind(R.id.tv_pile_name)
    protected TextView mTvPileName;
    @Bind(R.id.tv_interface_name)
    protected TextView mTvInterfaceName;
    @Bind(R.id.tv_sn_num)
    protected TextView mTvSnNum;
    @Bind(R.id.tv_charge_type)
    protected TextView mTvChargeType;
    @Bind(R.id.ll_cancel_reserve)
    protected LinearLayout mLlCancelReserve;
    @Bind(R.id.ll_site_detail)
    protected LinearLayout mLlSiteDetail;
    @Bind(R.id.ll_navigate)
    protected LinearLayout mLlNavigate;
    @Bind(R.id.tv_left_time)
    protected TextView mTvLeftTime;

    /**
     * Sent with every detail and cancel request. It comes from the BOOKING_NO extra or, when a
     * ReserveDetail is passed in, from that detail's booking order number.
     */
    private String bookingNo;

    /**
     * Stays null until fillData runs when the screen was opened by booking number. The site-detail
     * and navigation buttons read it.
     */
    private ReserveDetail reserveDetail;

    private Disposable cuntDownDis;

    /**
     * Remaining time in milliseconds, seeded from the detail's left time and lowered by 10 on each
     * tick.
     */
    private long leftTimeMs;

    /**
     * Elapsed share of the keep time as a percentage, drawn by the countdown circle and compared
     * against 100 on each tick.
     */
    private float timePercent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve;
    }

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        bookingNo = getIntent().getStringExtra("BOOKING_NO");
        reserveDetail = (ReserveDetail) getIntent().getSerializableExtra("RESERVE_DETAIL");
        // Either extra is enough. With neither a non-empty booking number nor a detail there is
        // nothing to show, so the screen closes.
        if (TextUtils.isEmpty(bookingNo) && null == reserveDetail) {
            finish();
            return;
        }

        mLlCancelReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels by booking number only, so this works as soon as bookingNo is set, even
                // before the detail has loaded.
                mPresenter.unSubscribePile(context, new ReserveDetailReq(bookingNo), new LoadingDialog(context));
            }
        });
        mLlSiteDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs reserveDetail, so on the booking-number path it depends on the detail
                // request having returned.
                SiteDetailActivity.startUI(context, reserveDetail.getSiteId());
            }
        });
        mLlNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SheetDialogHelper<String>(context, R.layout.dialog_sheet_map_nav, null) {
                    @Override
                    public void convert(ViewHolder viewHolder, String s) {
                        Menu menu = ((NavigationView) viewHolder.getView(R.id.nv_map_nav)).getMenu();
                        for (MapUtils.InnerMap map : MapUtils.getAvailableMaps(context)) {
                            // Adds one entry for each map app MapUtils reports as available, using
                            // the map type as both item id and order. The selection handler below
                            // then tells the maps apart by item id.
                            menu.add(0, map.getMapType(), map.getMapType(), MapUtils.getMapName(context, map));
                        }

                        ((NavigationView) viewHolder.getView(R.id.nv_map_nav)).setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                            @Override
                            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                                int id = item.getItemId();
                                // The Gaode and Baidu branches pass the same coordinates and site
                                // name to MapUtils.navigate and differ only in the map type.
                                if (id == MapUtils.InnerMap.GAO_DE.getMapType()) {
                                    MapUtils.navigate(context, reserveDetail.getGdLatitude(), reserveDetail.getGdLongitude(), reserveDetail.getSiteName(), MapUtils.InnerMap.GAO_DE);
                                }
                                else if (id == MapUtils.InnerMap.BAI_DU.getMapType()) {
                                    MapUtils.navigate(context, reserveDetail.getGdLatitude(), reserveDetail.getGdLongitude(), reserveDetail.getSiteName(), MapUtils.InnerMap.BAI_DU);
                                }
                                else {
                                    MapUtils.InnerMap.TEN_CENT.getMapType();
                                }
                                return true;
                            }
                        });
                    }
                };
            }
        });
        mLbScanCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the scanner and finishes this screen, so leaving the scanner does not
                // return here.
                startUI(CaptureActivity.class);
                finish();
            }
        });

        // Without a passed detail the data is fetched. With one, it is shown directly and the
        // booking number is read from it, since cancellation needs it and no BOOKING_NO extra came
        // with it.
        if (null == reserveDetail) {
            postDataToServer();
        }
        else {
            bookingNo = reserveDetail.getBookingOrderNo();
            refreshLayout.showLoadResult("",true);
            fillData(reserveDetail);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Posts on every focus gain, not only the first.
            RxBus.getInstance().post("RESERVE_ROUTE_CAN_CLOSE", true);
        }
    }

    @Override
    public void postDataToServer() {
        // The detail arrives later through getReserveDetailSuccess, which hands it to fillData.
        mPresenter.getReserveDetail(context, new ReserveDetailReq(bookingNo), refreshLayout);
    }

    public static void startUI(Context context, String bookingNo) {
        Intent intent = new Intent(context, ReserveActivity.class);
        intent.putExtra("BOOKING_NO", bookingNo);
        context.startActivity(intent);
    }

    public static void startUI(Context context, String bookingNo, ActivityOptionsCompat compat) {
        Intent intent = new Intent(context, ReserveActivity.class);
        intent.putExtra("BOOKING_NO", bookingNo);
        // Activity option bundles are only used from API 16. Older devices start the screen
        // without them, and on newer ones compat must not be null.
        if (Build.VERSION.SDK_INT >= 16) {
            context.startActivity(intent, compat.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    public static void startUI(Context context, ReserveDetail reserveDetail, ActivityOptionsCompat compat) {
        Intent intent = new Intent(context, ReserveActivity.class);
        // Travels as a Serializable extra, read back with getSerializableExtra in initView.
        intent.putExtra("RESERVE_DETAIL", reserveDetail);
        if (Build.VERSION.SDK_INT >= 16) {
            context.startActivity(intent, compat.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void getReserveDetailSuccess(ReserveDetail reserveDetail) {
        fillData(reserveDetail);
    }

    @Override
    public void unSubscribePileSuccess(String s) {
        // Stops the tick first, so the countdown cannot start a second cancellation while the
        // screen is closing.
        if (cuntDownDis != null) {
            cuntDownDis.dispose();
        }
        ReserveDetailActivity.startUI(context, bookingNo);
        RxBus.getInstance().post("UN_SUBSCRIBE", true);
        finish();
    }

    private void fillData(ReserveDetail reserveDetail) {
        this.reserveDetail = reserveDetail;
        // Left time is in seconds, and the long multiplier makes the product a long; for example,
        // 600 s becomes 600000 ms.
        leftTimeMs = reserveDetail.getLeftTime() * 1000L;
        mTvSiteName.setText("" + reserveDetail.getSiteName());
        mTvPileName.setText("" + reserveDetail.getPileName());
        mTvInterfaceName.setText("" + reserveDetail.getPileInterfaceName());
        mTvSnNum.setText("" + reserveDetail.getSn());
        mTvChargeType.setText("" + reserveDetail.getCurrentTypeStr(context));

        // For a keep time of 900 s with 600 s left, (900 - 600) / 900 * 100 gives about 33.33
        // percent elapsed.
        timePercent = (float) (reserveDetail.getKeepTime() - reserveDetail.getLeftTime()) / reserveDetail.getKeepTime() * 100f;
        mCcCount.setProgress(timePercent);

        // progress added on each 10 ms tick
        final float percentStep = (100f - timePercent) / (reserveDetail.getLeftTime() * 100L);

        // The remaining percentage is spread over leftTime * 100 ticks of 10 ms each. With 66.67
        // percent left over 600 s, each step is 66.67 / 60000, about 0.00111, and the circle
        // reaches 100 after 60000 ticks. interval emits on RxJava's computation scheduler by
        // default, so each tick moves onto the UI thread before touching fields or views, and the
        // first tick fires at once.
        mRxManager.add(cuntDownDis = io.reactivex.Observable.interval(0L, 10L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>(){
            @Override
            public void accept(Long aLong) throws Exception {
                onTick(aLong);
            }

            public void onTick(final Long count) throws Exception {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // At 100 percent the interval is disposed so this check stops repeating.
                        // The booking is then cancelled the same way a tap on cancel does it.
                        if (timePercent >= 100f) {
                            cuntDownDis.dispose();
                            mPresenter.unSubscribePile(context, new ReserveDetailReq(bookingNo), new LoadingDialog(context));
                            return;
                        }
                        timePercent += percentStep;
                        // Matches the 10 ms period, so the label's time keeps pace with the
                        // circle.
                        leftTimeMs -= 10;
                        // refresh the remaining time label once per second
                        if (count % (100) == 0) {
                            // The first label is drawn on tick 0, then once every 100 ticks. From
                            // 3725 s left, tick 0 leaves 3724990 ms: 1 hour, 124990 / 60000 = 2
                            // minutes and 4990 / 1000 = 4 seconds, shown as 01 : 02 : 04.
                            int hours = (int) leftTimeMs / (60 * 60 * 1000);
                            int min = (int) (leftTimeMs % (60 * 60 * 1000)) / (60 * 1000);
                            int second = (int) (leftTimeMs % (60 * 1000) / 1000);
                            // After the binder's unbind these views are null, so a tick that still
                            // runs then skips the update.
                            if (mTvLeftTime != null) {
                                mTvLeftTime.setText(String.format("%02d", hours) + " : " + String.format("%02d", min) + " : " + String.format("%02d", second));
                            }
                        }
                        if (mCcCount != null) {
                            mCcCount.setProgress(timePercent);
                        }
                    }
                });
            }
        }));
    }
}
