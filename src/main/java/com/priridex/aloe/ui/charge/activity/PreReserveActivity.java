/*
 * Shows one charging site's pre-reservation data and lets the user book a pile there. startUI
 * passes the site id as the SITE_ID extra. initView reads it, wires the app bar, refresh layout,
 * option groups and buttons, then asks the presenter for data. The presenter reports back through
 * getPreReserveSuccess, collectSiteSuccess and subscribePileSuccess. Shared state is the loaded
 * PreReserve, the SubscribeReq filled in by the option groups, and isChooseQuick, which selects
 * the quick or slow booking price when showReserveMoney builds the cost line.
 */
package com.priridex.aloe.ui.charge.activity;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.charge.PreReserve;
import com.priridex.aloe.bean.po.charge.ReserveDetail;
import com.priridex.aloe.bean.po.enums.PriceType;
import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.po.site.SiteTag;
import com.priridex.aloe.bean.request.charge.PreReserveReq;
import com.priridex.aloe.bean.request.order.SubscribeReq;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.ui.charge.contract.PreReserveContract;
import com.priridex.aloe.ui.charge.model.PreReserveModel;
import com.priridex.aloe.ui.charge.presenter.PreReservePresenter;
import com.priridex.aloe.ui.site.activity.SiteDetailActivity;
import com.priridex.common.utils.DataUtils;
import com.priridex.common.utils.DensityUtil;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingButton;
import com.priridex.common.widget.compoundlayout.RadioLayoutGroup;
import com.priridex.common.widget.flowlayout.FlowLayout;
import com.priridex.common.widget.flowlayout.TagAdapter;
import com.priridex.common.widget.flowlayout.TagFlowLayout;
import com.priridex.common.widget.listener.AppBarStateChangeListener;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

public class PreReserveActivity extends CommonActivity<PreReserveModel, PreReservePresenter> implements
        PreReserveContract.View {

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout refreshLayout;

    @Bind(R.id.ll_site_detail)
    protected LinearLayout mLlSiteDetail;
    @Bind(R.id.ll_collect)
    protected LinearLayout mLlCollect;
    @Bind(R.id.rg_choose_time)
    protected RadioLayoutGroup mRgChooseTime;
    @Bind(R.id.rg_charge_type)
    protected RadioLayoutGroup mRgChargeType;
    @Bind(R.id.tv_quick_qty)
    protected TextView mTvQuickQty;
    @Bind(R.id.tv_slow_qty)
    protected TextView mTvSlowQty;
    @Bind(R.id.tv_reserve_money)
    protected TextView mTvReserveMoney;
    @Bind(R.id.tl_tag)
    protected TagFlowLayout mTlTag;
    @Bind(R.id.service_type)
    protected TextView mTvServiceType;
    @Bind(R.id.cl_toolbar)
    protected CollapsingToolbarLayout mClToolBar;
    @Bind(R.id.tv_title)
    protected TextView mTvTitle;
    @Bind(R.id.tv_price)
    protected TextView mTvPrice;
    @Bind(R.id.iv_collect)
    protected ImageView mIvCollect;
    @Bind(R.id.tv_collect)
    protected TextView mTvCollect;
    @Bind(R.id.lb_subscribe_pile)
    protected LoadingButton mLbSubscribe;
    @Bind(R.id.al_bar)
    protected AppBarLayout mAlBar;
    @Bind(R.id.cv_title)
    protected CardView mCvTitle;

    /**
     * Stays null until getPreReserveSuccess stores the server data. The site detail and collect
     * click handlers and showReserveMoney all check it first and do nothing while it is null.
     */
    private PreReserve preReserve;
    private String siteId;
    /**
     * Collects the booking as the user picks options: the site id from initView, the keep time in
     * seconds, and the pile pattern. checkForm requires both of the last two to be non-null before
     * a submit.
     */
    private SubscribeReq subscribeReq = new SubscribeReq();
    /**
     * Starts false, so the slow booking price is used until the quick option is checked.
     */
    private boolean isChooseQuick;//是否选择快充桩

    /**
     * The extra key "SITE_ID" must match the one initView reads back. A null or empty id makes the
     * new screen close at once.
     */
    public static void startUI(Context context, String siteId) {
        Intent intent = new Intent(context, PreReserveActivity.class);
        intent.putExtra("SITE_ID", siteId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_reserve;
    }

    @Override
    public void initPresenter() {
        // Hands the presenter its model and this view, so the presenter's results arrive through
        // the PreReserveContract.View callbacks below.
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // An empty site id calls finish() and returns, so no listeners are attached and no
        // request is posted.
        siteId = getIntent().getStringExtra("SITE_ID");
        if (TextUtils.isEmpty(siteId)) {
            finish();
            return;
        }
        subscribeReq.setSiteId(siteId);

        // Pull-to-refresh is switched on only when the bar is fully expanded and off when it is
        // fully collapsed. Intermediate states leave it as it was and only disable the title card.
        mAlBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    refreshLayout.setRefreshEnable(true);
                    //展开状态
                    mCvTitle.setEnabled(true);
                    mCvTitle.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    mCvTitle.setVisibility(View.GONE);
                    //折叠状态
                    refreshLayout.setRefreshEnable(false);
                } else {
                    //中间状态
                    mCvTitle.setEnabled(false);
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fraction of the bar scrolled away. For example, a total scroll range of 200
                // and an offset of -50 give 0.25, so the title card fades to alpha 0.75 and is
                // fully transparent when collapsed.
                float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange() * 1;
                mCvTitle.setAlpha(1 - alpha);
            }
        });

        mLlSiteDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preReserve != null) {
                    // The detail screen gets a SiteBase holding only the id and name taken from
                    // the loaded data.
                    SiteBase siteBase = new SiteBase();
                    siteBase.setSiteId(preReserve.getSiteId());
                    siteBase.setSiteName(preReserve.getSiteName());
                    SiteDetailActivity.startUI(context, siteBase);
                }
            }
        });
        // Both a reload and a finished refresh fetch the data again through postDataToServer.
        // onRefresh and onLoadMore do nothing.
        refreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onReload() {
                postDataToServer();
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefreshComplete() {
                postDataToServer();
            }

            @Override
            public void onLoadMore(int totalCount, int lastPageCount) {

            }
        });

        // The total is shown only once getPreReserveSuccess has stored the model.
        mRgChooseTime.setOnCheckedChangeListener(new RadioLayoutGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioLayoutGroup group, int checkedId) {
                // Keep times are in seconds: 1800, 3600, 5400 and 7200 are 30, 60, 90 and 120
                // minutes. Any other checked id leaves the keep time unchanged and shows no new
                // total.
                switch (checkedId) {
                    case R.id.rl_30_minute:
                        subscribeReq.setKeepTime(1800L);
                        showReserveMoney();
                        break;
                    case R.id.rl_60_minute:
                        subscribeReq.setKeepTime(3600L);
                        showReserveMoney();
                        break;
                    case R.id.rl_90_minute:
                        subscribeReq.setKeepTime(5400L);
                        showReserveMoney();
                        break;
                    case R.id.rl_120_minute:
                        subscribeReq.setKeepTime(7200L);
                        showReserveMoney();
                        break;
                }
            }
        });

        // Pile pattern 0 is quick charging and 1 is slow charging. showReserveMoney reads
        // isChooseQuick to pick the unit price.
        mRgChargeType.setOnCheckedChangeListener(new RadioLayoutGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioLayoutGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rl_quick_charge:
                        subscribeReq.setPilePattern(0);
                        isChooseQuick = true;
                        animSwitch(true);
                        break;
                    case R.id.rl_slow_charge:
                        subscribeReq.setPilePattern(1);
                        isChooseQuick = false;
                        animSwitch(false);
                        break;
                }
                // Runs for any checked id, so the total is rebuilt with the newly chosen unit
                // price.
                showReserveMoney();
            }
        });
        mLbSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter call is made only when a keep time and a pile pattern are both
                // set. The LoadingButton is passed along with the request.
                if (checkForm()) {
                    mPresenter.subscribePile(context, subscribeReq, mLbSubscribe);
                }
            }
        });
        mLlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preReserve != null) {
                    // The request carries the site id and the op type currently held in the loaded
                    // data.
                    mPresenter.collectSite(context, new CollectSiteReq(preReserve.getSiteId(), preReserve.getOpType
                            ()), mIvCollect);
                }
            }
        });
        postDataToServer();
    }

    /**
     * Builds a line of the form unit price, unit, times hours, equals total. It returns silently
     * until both the data and a keep time exist. For example, 5400 seconds gives 1.5 hours, and a
     * price of 2.0 gives a total of 3.0. With 3600 seconds, hours % 1 is 0, so the hours print as
     * "1" rather than "1.0".
     */
    private void showReserveMoney() {
        if (preReserve == null || subscribeReq.getKeepTime() == null) {
            return;
        }
        double hours = subscribeReq.getKeepTime() / 3600.0;
        // Whole hours are shown without a decimal: 0.5, 1, 1.5, 2.
        mTvReserveMoney.setText((isChooseQuick ? preReserve.getQuickBookingPrice() : preReserve.getBookingPrice()) + getString(R.string.unit_yuan_hour) + " x "
                + (hours % 1 == 0 ? String.valueOf((long) hours) : String.valueOf(hours)) + getString(R.string.hour) + " = " + (isChooseQuick ? preReserve.getQuickBookingPrice() : preReserve
                .getBookingPrice()) * hours + " " + getString(R.string.yuan));
    }

    /**
     * The keep time is checked first, so only one orange snackbar appears even when both choices
     * are missing.
     */
    private boolean checkForm() {
        if (subscribeReq.getKeepTime() == null) {
            SnackbarUtils.showLongOrange(this, getString(R.string.choose_correct_reserve_time));
            return false;
        }
        if (subscribeReq.getPilePattern() == null) {
            SnackbarUtils.showLongOrange(this, getString(R.string.choose_charge_type));
            return false;
        }
        return true;
    }

    @Override
    public void postDataToServer() {
        // The request is built from the site id saved in initView, and the refresh layout is
        // passed to the presenter with it.
        mPresenter.getPreReserve(context, new PreReserveReq(siteId), refreshLayout);
    }

    @Override
    public void getPreReserveSuccess(PreReserve model) {
        // The model is stored before showReserveMoney runs, so a keep time chosen earlier, for
        // example before a refresh, gets its total recomputed with the new prices.
        preReserve = model;
        showReserveMoney();
        mTvTitle.setText(model.getSiteName() + "");
        // In the ACCORD_FORM case, the service fee is shown separately and the price field shows
        // only the base price, or "--" when it is null.
        if (model.getServicePriceType() == PriceType.ACCORD_FORM.getType()) {//按量
            mTvServiceType.setVisibility(View.VISIBLE);
            mTvServiceType.setText("（" + getString(R.string.service_fee) + model.getServicePrice() + getString
                    (R.string.unit_yuan_form) + "）");
            mTvPrice.setText(model.getPrice() == null ? "--" : model.getPrice() + "");
        } else {
            mTvServiceType.setVisibility(View.GONE);
            // The two parts are added as numbers and rounded to two places before the string is
            // built, with null counted as 0.0. For example, 1.2 + 0.8 shows "2.0".
            mTvPrice.setText(DataUtils.roundToTwoDecimals((model.getPrice() == null ? 0.0 : model.getPrice()) + (model.getServicePrice() == null ?
                    0.0 : model.getServicePrice())) + "");
        }

        mTvQuickQty.setText(model.getQuickAvaQty() + "");
        mTvSlowQty.setText(model.getAvaQty() + "");
        // With no pile of either kind free, both groups are disabled and cleared. If only one kind
        // is free, the other option is disabled and the free kind plus 30 minutes are checked as
        // defaults. When both kinds are free, nothing is preselected.
        if (model.getQuickAvaQty() <= 0 && model.getAvaQty() <= 0) {//如果没有任何可用桩
            mRgChargeType.setEnabled(false);
            mRgChooseTime.setEnabled(false);
            mRgChargeType.clearCheck();
            mRgChooseTime.clearCheck();
        } else if (model.getQuickAvaQty() <= 0) {//如果快充桩都不可用则暂时默认选择慢充桩
            mRgChargeType.findViewById(R.id.rl_quick_charge).setEnabled(false);
            mRgChargeType.check(R.id.rl_slow_charge);
            mRgChooseTime.check(R.id.rl_30_minute);
        } else if (model.getAvaQty() <= 0) {//如果慢充桩都不可用则暂时默认选择快充桩
            mRgChargeType.findViewById(R.id.rl_slow_charge).setEnabled(false);
            mRgChargeType.check(R.id.rl_quick_charge);
            mRgChooseTime.check(R.id.rl_30_minute);
        }

        // A value of 1 switches the collect control to its collected look. Any other value leaves
        // the layout's default look in place.
        if (model.getIsStore() == 1) {
            mIvCollect.setImageResource(R.drawable.ic_swich_collect_true);
            mTvCollect.setTextColor(getResources().getColor(R.color.colorMain));
            mTvCollect.setText(getString(R.string.collected));
        }
        // Each tag is inflated from item_site_tag. Its colour string is parsed once for the text
        // and again for a 1 dp stroke on the background, which is cast to GradientDrawable.
        mTlTag.setAdapter(new TagAdapter<SiteTag>(model.getSiteTags()) {

            @Override
            public View getView(FlowLayout parent, int position, SiteTag siteTags) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_site_tag, parent, false);
                tv.setText(siteTags.getTagName());
                tv.setTextColor(Color.parseColor(siteTags.getTagColor()));
                GradientDrawable gd = (GradientDrawable) tv.getBackground();
                gd.setStroke(DensityUtil.dp2px(context, 1), Color.parseColor(siteTags.getTagColor()));
                return tv;
            }
        });
    }

    @Override
    public void collectSiteSuccess(String message, View view, int opType) {
        // The new op type is written back as the store flag. CANCEL restores the uncollected icon,
        // colour and text, and any other op type shows the collected look.
        preReserve.setIsStore(opType);
        if (opType == CollectSiteReq.OpType.CANCEL.getOpType()) {
            mIvCollect.setImageResource(R.drawable.ic_swich_collect_nor);
            mTvCollect.setTextColor(getResources().getColor(R.color.black_001));
            mTvCollect.setText(getString(R.string.collect));
        } else {
            mIvCollect.setImageResource(R.drawable.ic_swich_collect_true);
            mTvCollect.setTextColor(getResources().getColor(R.color.colorMain));
            mTvCollect.setText(getString(R.string.collected));
        }
    }

    @Override
    public void subscribePileSuccess(String msg, ReserveDetail data) {
        // After showing the server message, the pay screen opens with the new booking order number
        // and this screen is closed.
        SnackbarUtils.showLongGray(this, msg);
        ReservePayActivity.startUI(context, data.getBookingOrderNo());
        finish();
    }

    /**
     * Collapses the app bar, then animates the two charge type options' widths over 300 ms. When
     * the measured widths are equal, the chosen side grows by 40 dp and the other shrinks by the
     * same amount. Once they differ, the branch depends on widths alone: the narrower grows and
     * the wider shrinks by 80 dp, swapping their sizes. For example, at 3 px per dp, equal widths
     * of 300 with quick chosen become 420 and 180.
     */
    public void animSwitch(boolean quickChosen) {
        mAlBar.setExpanded(false);
        final View chargeType_quick = mRgChargeType.findViewById(R.id.rl_quick_charge);
        final View chargeType_slow = mRgChargeType.findViewById(R.id.rl_slow_charge);
        int width_quick = chargeType_quick.getMeasuredWidth();
        int width_slow = chargeType_slow.getMeasuredWidth();
        final ViewGroup.LayoutParams quickLayoutParams = chargeType_quick.getLayoutParams();
        final ViewGroup.LayoutParams slowLayoutParams = chargeType_slow.getLayoutParams();
        ValueAnimator quickValue;
        ValueAnimator slowValue;
        //确认那个radiuGroup占的屏幕大些，小的再加上屏幕距离
        if (width_quick < width_slow) {//如果选择的是快充，则快充占比增加，慢充减少
            quickValue = ValueAnimator.ofInt(width_quick, width_quick + DensityUtil.dp2px(context, 40) * 2);
            slowValue = ValueAnimator.ofInt(width_slow, width_slow - DensityUtil.dp2px(context, 40) * 2);
        } else if (width_quick > width_slow) {//如果选择的是慢充，则慢充占比增加，快充减少
            quickValue = ValueAnimator.ofInt(width_quick, width_quick - DensityUtil.dp2px(context, 40) * 2);
            slowValue = ValueAnimator.ofInt(width_slow, width_slow + DensityUtil.dp2px(context, 40) * 2);
        } else {//一开始都设置没设置参数的左右相等
            if (quickChosen) {//如果选择的是快充，则快充占比增加，慢充减少
                quickValue = ValueAnimator.ofInt(width_quick, width_quick + DensityUtil.dp2px(context, 40));
                slowValue = ValueAnimator.ofInt(width_slow, width_slow - DensityUtil.dp2px(context, 40));
            } else {//如果选择的是慢充，则慢充占比增加，快充减少
                quickValue = ValueAnimator.ofInt(width_quick, width_quick - DensityUtil.dp2px(context, 40));
                slowValue = ValueAnimator.ofInt(width_slow, width_slow + DensityUtil.dp2px(context, 40));
            }
        }
        quickValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the width into the same LayoutParams object and setting it again on each
                // frame makes the option lay out at the animated size.
                quickLayoutParams.width = (Integer) animation.getAnimatedValue();
                chargeType_quick.setLayoutParams(quickLayoutParams);
            }
        });
        slowValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slowLayoutParams.width = (Integer) animation.getAnimatedValue();
                chargeType_slow.setLayoutParams(slowLayoutParams);
            }
        });
        AnimatorSet set = new AnimatorSet();
        // The 300 ms duration applies to both animators, which run together, so the two widths
        // change in step.
        set.setDuration(300);//动画时间
        set.playTogether(quickValue, slowValue);
        set.start();
    }
}
