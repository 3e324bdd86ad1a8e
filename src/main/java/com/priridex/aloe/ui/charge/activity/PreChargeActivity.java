/*
 * Shows a charging pile before charging begins and assembles the request that starts the charge.
 * Pile data comes either from a PreCharge passed in the intent or from a lock call made with the
 * scanned barcode, and in both cases fillData fills the screen and stores the order number. The
 * mode tabs, the time wheel, the money and energy presets or typed values, and the pay-type choice
 * all write into one shared chargeStartReq. The start button sends that request only once a limit
 * is set. Presenter results return through lockPileSuccess, startChargeSuccess and
 * collectSiteSuccess.
 */
package com.priridex.aloe.ui.charge.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.charge.PreCharge;
import com.priridex.aloe.bean.po.enums.PriceType;
import com.priridex.aloe.bean.po.order.OrderDetail;
import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.po.site.SiteTag;
import com.priridex.aloe.bean.request.charge.ChargeStartReq;
import com.priridex.aloe.bean.request.charge.PreChargeReq;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.ui.charge.contract.PreChargeContract;
import com.priridex.aloe.ui.charge.model.PreChargeModel;
import com.priridex.aloe.ui.charge.presenter.PreChargePresenter;
import com.priridex.aloe.ui.mine.activity.user.PersonAccActivity;
import com.priridex.aloe.ui.site.activity.SiteDetailActivity;
import com.priridex.aloe.widget.wheelmanage.bean.Time;
import com.priridex.aloe.widget.wheelmanage.dialog.TimeWheelDialog;
import com.priridex.common.base.BaseActivity;
import com.priridex.common.utils.DataUtils;
import com.priridex.common.utils.DensityUtil;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingButton;
import com.priridex.common.widget.compoundlayout.RadioLayout;
import com.priridex.common.widget.compoundlayout.RadioLayoutGroup;
import com.priridex.common.widget.flowlayout.FlowLayout;
import com.priridex.common.widget.flowlayout.TagAdapter;
import com.priridex.common.widget.flowlayout.TagFlowLayout;
import com.priridex.common.widget.listener.AppBarStateChangeListener;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.util.ArrayList;

public class PreChargeActivity extends CommonActivity<PreChargeModel, PreChargePresenter> implements PreChargeContract.View {

    @Bind(R.id.tl_tag)
    protected TagFlowLayout mTlTag;
    @Bind(R.id.service_type)
    protected TextView mTvServiceType;
    @Bind(R.id.al_bar)
    protected AppBarLayout mAlBar;
    @Bind(R.id.cv_title)
    protected CardView mCvTitle;

    @Bind(R.id.rl_fill_check)
    protected RadioLayout mRlFillCheck;
    @Bind(R.id.rg_charge)
    protected RadioLayoutGroup mRgCharge;
    @Bind(R.id.tv_account)
    protected TextView mTvAccount;
    @Bind(R.id.rg_pay_type)
    protected RadioLayoutGroup mRgPayType;
    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout refreshLayout;

    @Bind(R.id.ll_charge_time)
    protected LinearLayout mLlChargeTime;
    @Bind(R.id.ll_charge_money)
    protected LinearLayout mLlChargeMoney;
    @Bind(R.id.ll_charge_ele)
    protected LinearLayout mLlChargeEle;

    @Bind(R.id.lb_start_charge)
    protected LoadingButton mLbStartCharge;
    @Bind(R.id.ll_site_detail)
    protected LinearLayout mLlSiteDetail;
    @Bind(R.id.ll_recharge)
    protected LinearLayout mLlRecharge;
    @Bind(R.id.tv_title)
    protected TextView mTvTitle;
    @Bind(R.id.tv_price)
    protected TextView mTvPrice;
    @Bind(R.id.tv_charge_time)
    protected TextView mTvChargeTime;
    @Bind(R.id.tv_pile_code)
    protected TextView mTvPileCode;
    @Bind(R.id.iv_collect)
    protected ImageView mIvCollect;
    @Bind(R.id.tv_collect)
    protected TextView mTvCollect;
    @Bind(R.id.ll_collect)
    protected LinearLayout mLlCollect;
    @Bind(R.id.tv_person_balance)
    protected TextView mTvPersonBalance;
    @Bind(R.id.tv_company_balance)
    protected TextView mTvCompanyBalance;

    /**
     * Holds hours 0 to 11, and each hour carries the minute entries 0, 5 … 60. initData builds it
     * and the time wheel dialog reads it.
     */
    private ArrayList<Time> timeList;
    /**
     * The one request object that every tab, preset, typed value, pay type and fillData writes
     * into. checkForm and startCharge read it.
     */
    private ChargeStartReq chargeStartReq = new ChargeStartReq();
    /**
     * Passed to the time wheel dialog together with timeList. initData sets its second entry to 6,
     * which is the index of 30 in the minute list 0, 5 … 60.
     */
    private int[] poss = new int[2];
    /**
     * Lets the first animSwitch run, which comes from the default personal-pay check posted in
     * initView, leave the app bar as it is. Every later switch collapses the bar.
     */
    private boolean isFirstIn = true;

    /**
     * Comes from the SCAN_QR_CODE extra. Every lock call uses it, including reloads from the
     * refresh layout.
     */
    private String barcode;
    /**
     * Set from the PRE_CHARGE extra or later by fillData. The site-detail and collect clicks do
     * nothing while it is still null.
     */
    private PreCharge preCharge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_charge;
    }

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        barcode = getIntent().getStringExtra("SCAN_QR_CODE");
        preCharge = (PreCharge) getIntent().getSerializableExtra("PRE_CHARGE");
        // With neither a barcode nor a PreCharge there is nothing to show, so the screen closes.
        if (TextUtils.isEmpty(barcode) && preCharge == null) {
            finish();
            return;
        }
        // When the bar is expanded, pull-to-refresh and the title card are enabled. When it is
        // collapsed, the card is hidden and refresh is off. In any state in between, the card is
        // disabled.
        mAlBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    refreshLayout.setRefreshEnable(true);
                    mCvTitle.setEnabled(true);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    mCvTitle.setVisibility(View.GONE);
                    refreshLayout.setRefreshEnable(false);
                } else {
                    mCvTitle.setEnabled(false);
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // percent runs from 0 when fully expanded to 1 when fully collapsed. For example,
                // an offset of -150 against a scroll range of 300 gives 0.5, so the card's alpha
                // becomes 0.5.
                final float percent = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange() * 1f;
                mCvTitle.setAlpha(1 - percent);
            }
        });
        mLlSiteDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SiteDetailActivity receives a new SiteBase that carries only the id and name
                // taken from preCharge.
                if (preCharge != null) {
                    SiteBase siteBase = new SiteBase();
                    siteBase.setSiteId(preCharge.getSiteId());
                    siteBase.setSiteName(preCharge.getSiteName());
                    SiteDetailActivity.startUI(context, siteBase);
                }
            }
        });

        mRgCharge.setOnCheckedChangeListener(new RadioLayoutGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioLayoutGroup group, int checkedId) {
                changeTab(checkedId);
            }
        });

        mRgPayType.setOnCheckedChangeListener(new RadioLayoutGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioLayoutGroup group, int checkedId) {
                changePayType(checkedId);
            }
        });

        mLlRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.startUI(context, PersonAccActivity.class);
            }
        });

        // The pay-type listener is attached above, before this default selection to personal pay
        // is made. It waits for the first layout, since animSwitch starts from the measured widths.
        final RadioLayout radioLayout = (RadioLayout) mRgPayType.findViewById(R.id.rl_person_pay);
        radioLayout.post(new Runnable() {
            @Override
            public void run() {
                radioLayout.setChecked(true);
            }
        });

        // Both a reload and a finished pull redo the lock call with the barcode. onRefresh and
        // onLoadMore do nothing.
        refreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onReload() {
                postDataToServer();
            }

            @Override
            public void onRefreshComplete() {
                postDataToServer();
            }

            @Override
            public void onLoadMore(int pageIndex, int pageSize) {

            }
        });

        mLbStartCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until a limit is set. checkForm shows a notice otherwise.
                if (checkForm()) {
                    startCharge();
                }
            }
        });

        mLlCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preCharge != null) {
                    // The opType taken from preCharge is sent with the site id, and the outcome
                    // comes back in collectSiteSuccess.
                    mPresenter.collectSite(context, new CollectSiteReq(preCharge.getSiteId(), preCharge.getOpType()), mIvCollect);
                }
            }
        });
        // Without a PreCharge, the pile is locked by barcode and the screen is filled in
        // lockPileSuccess. With one, the result is shown at once and filled directly, with no
        // server call.
        if (preCharge == null) {
            postDataToServer();
        } else {
            refreshLayout.showLoadResult("", true);
            fillData(preCharge);
        }
        //初始化数据
        initData();
        //初始化充电方式下的时间模式
        initTimeTab();
        //初始化充电方式下的金额模式
        initMoneyTab(mLlChargeMoney);
        //初始化充电方式下的电量模式
        initEleTab(mLlChargeEle);
    }


    /**
     * Checks only that a limit is set. Full mode sets its limit inside changeTab. The time, money
     * and energy modes need a pick or a typed value first. For example, choosing the money tab and
     * typing nothing leaves the limit null, so the check fails.
     */
    private boolean checkForm() {
        if (chargeStartReq.getLimitData() == null) {
            SnackbarUtils.showLongOrange(this, getString(R.string.please_choose_charge_type));
            return false;
        }
        return true;
    }

    @Override
    public void postDataToServer() {
        // Sends the barcode to lock the pile. refreshLayout is passed along so the presenter can
        // report the load result on it. Success arrives in lockPileSuccess.
        mPresenter.lockPile(this, new PreChargeReq(barcode), refreshLayout);
    }

    /**
     * 请求服务端开始充电controller
     */
    private void startCharge() {
        // The button is handed over with the request. On success the presenter calls
        // startChargeSuccess.
        mPresenter.startCharge(context, chargeStartReq, mLbStartCharge);
    }

    /**
     * 切换充电类型Tab
     *
     * @param checkedId
     */
    public void changeTab(int checkedId) {
        // Collapses the app bar so the chosen mode's panel comes into view.
        mAlBar.setExpanded(false);
        // A limit picked under another mode does not carry over: the time shown and the typed
        // values are emptied, and emptying a typed value also clears its tab's presets.
        chargeStartReq.setLimitData((Integer) null);
        mTvChargeTime.setText("");
        ((EditText) mLlChargeMoney.findViewById(R.id.et_money)).setText("");
        ((EditText) mLlChargeEle.findViewById(R.id.et_ele)).setText("");
        // Each mode shows only its own panel and records its operate type. Full shows no panel and
        // sets its fixed limit here, which is why checkForm passes in full mode without any pick.
        // An id outside these four cases changes no panel or type, but the limit is still null.
        switch (checkedId) {
            case R.id.rl_time_check:
                mLlChargeTime.setVisibility(View.VISIBLE);
                mLlChargeMoney.setVisibility(View.GONE);
                mLlChargeEle.setVisibility(View.GONE);
                chargeStartReq.setOpType(ChargeStartReq.OperateType.TIME_CONTROL);
                break;
            case R.id.rl_money_check:
                mLlChargeTime.setVisibility(View.GONE);
                mLlChargeMoney.setVisibility(View.VISIBLE);
                mLlChargeEle.setVisibility(View.GONE);
                chargeStartReq.setOpType(ChargeStartReq.OperateType.MONEY_CONTROL);
                break;
            case R.id.rl_ele_check:
                mLlChargeTime.setVisibility(View.GONE);
                mLlChargeMoney.setVisibility(View.GONE);
                mLlChargeEle.setVisibility(View.VISIBLE);
                chargeStartReq.setOpType(ChargeStartReq.OperateType.ELE_CONTROL);
                break;
            case R.id.rl_fill_check:
                mLlChargeTime.setVisibility(View.GONE);
                mLlChargeMoney.setVisibility(View.GONE);
                mLlChargeEle.setVisibility(View.GONE);
                chargeStartReq.setOpType(ChargeStartReq.OperateType.FULL_CONTROL);
                chargeStartReq.setLimitData(ChargeStartReq.LimitData.LIMIT_TIME_FULL);
                break;
        }
    }

    /**
     * 初始化时间充电设置类型
     */
    private void initTimeTab() {
        // The time tab needs only the click on its time text, which opens the wheel.
        setChargeTypeListener();
    }

    /**
     * 初始化金额充电设置类型
     *
     * @param view
     */
    private void initMoneyTab(View view) {
        final RadioLayoutGroup moneyGroup = (RadioLayoutGroup) view.findViewById(R.id.rg_money);
        // If the view has no rg_money group, neither the presets nor the typed-value watcher get
        // attached.
        if (moneyGroup == null) {
            return;
        }
        moneyGroup.setOnCheckedChangeListener(new RadioLayoutGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioLayoutGroup group, int checkedId) {
                // Each preset stores its number as the limit. An id outside the four cases leaves
                // the limit unchanged.
                switch (checkedId) {
                    case R.id.rl_5_yuan:
                        chargeStartReq.setLimitData(5);
                        break;
                    case R.id.rl_10_yuan:
                        chargeStartReq.setLimitData(10);
                        break;
                    case R.id.rl_20_yuan:
                        chargeStartReq.setLimitData(20);
                        break;
                    case R.id.rl_30_yuan:
                        chargeStartReq.setLimitData(30);
                        break;
                }
            }
        });
        EditText customView = (EditText) view.findViewById(R.id.et_money);
        customView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As in the energy tab: typing clears the preset and a whole number becomes the limit.
                moneyGroup.clearSelection();
                // Text that is not a whole int, such as "3.5" or a number above the int range,
                // throws a NumberFormatException. The exception is printed and the previous limit
                // is kept. Deleting all the text also keeps the previous limit.
                try {
                    if (!TextUtils.isEmpty(s)) {
                        chargeStartReq.setLimitData(Integer.parseInt(s.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化电量充电设置类型
     *
     * @param view
     */
    private void initEleTab(View view) {
        final RadioLayoutGroup eleGroup = (RadioLayoutGroup) view.findViewById(R.id.rg_ele);
        // As with money, a missing rg_ele group leaves the energy tab without listeners.
        if (eleGroup == null) {
            return;
        }
        eleGroup.setOnCheckedChangeListener(new RadioLayoutGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioLayoutGroup group, int checkedId) {
                // Presets of 10, 20, 30 and 50 are stored directly as the limit. Any other id
                // leaves it unchanged.
                switch (checkedId) {
                    case R.id.rl_10_kwh:
                        chargeStartReq.setLimitData(10);
                        break;
                    case R.id.rl_20_kwh:
                        chargeStartReq.setLimitData(20);
                        break;
                    case R.id.rl_30_kwh:
                        chargeStartReq.setLimitData(30);
                        break;
                    case R.id.rl_50_kwh:
                        chargeStartReq.setLimitData(50);
                        break;
                }
            }
        });
        EditText customView = (EditText) view.findViewById(R.id.et_ele);
        customView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on each change, not after it as in the money tab, and has the same
                // effect. For example, typing "25" clears the preset and sets the limit to 25.
                eleGroup.clearSelection();
                try {
                    if (!TextUtils.isEmpty(s)) {
                        chargeStartReq.setLimitData(Integer.parseInt(s.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 切换付款方式
     *
     * @param checkedId
     */
    public void changePayType(int checkedId) {
        // Personal pay calls animSwitch with leftIsAnim false and company pay with true.
        // leftIsAnim only decides the direction when the two options have equal widths.
        switch (checkedId) {
            case R.id.rl_person_pay:
                chargeStartReq.setIsCorporateOrder(ChargeStartReq.OrderType.PERSON_ORDER);
                // leftIsChecked is true only when preCharge is known and the user is not
                // corporate. Before fillData runs, preCharge is null and the else branch is taken.
                if (preCharge != null && preCharge.getIsCorporateUser() == 0) {
                    animSwitch(false, true);
                } else {
                    animSwitch(false, false);
                }
                break;
            case R.id.rl_company_pay:
                chargeStartReq.setIsCorporateOrder(ChargeStartReq.OrderType.COMPANY_ORDER);
                animSwitch(true, false);
                break;
        }
    }

    /**
     * The extra key must match the one initView reads. A null or empty barcode with no PreCharge
     * makes the screen close at once.
     */
    public static void startUI(Context context, String barcode) {
        Intent intent = new Intent(context, PreChargeActivity.class);
        intent.putExtra("SCAN_QR_CODE", barcode);
        context.startActivity(intent);
    }

    /**
     * The PreCharge goes into the intent as a Serializable extra, and initView casts it back.
     */
    public static void startUI(Context context, PreCharge preCharge) {
        Intent intent = new Intent(context, PreChargeActivity.class);
        intent.putExtra("PRE_CHARGE", preCharge);
        context.startActivity(intent);
    }

    /**
     * 设置充电类型监听
     */
    public void setChargeTypeListener() {
        mTvChargeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reads timeList and poss. These are ready before any tap because
                // initView runs initData before the user can click.
                TimeWheelDialog.getInstance().show(PreChargeActivity.this, timeList, poss, new TimeWheelDialog.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(int hour, int minute, int hourIndex, int minuteIndex) {
                        mTvChargeTime.setText(hour + getString(R.string.hour) + " " + minute + getString(R.string.minute));
                        chargeStartReq.setOpType(ChargeStartReq.OperateType.TIME_CONTROL);
                        // Limit in seconds, from the picked hour and minute: 2 and 3 give
                        // 2*3600 + 3*60 = 7380.
                        chargeStartReq.setLimitData(hour * 60 * 60 + minute * 60);
                    }
                });
            }
        });
    }

    /**
     * 初始化滚动数据
     */
    private void initData() {
        // The list holds 12 hours, 0 to 11, and each hour has 13 minute entries because the minute
        // loop includes 60. The unit labels are repeated on every hour entry.
        timeList = new ArrayList<>();
        for (int i = 0; i <= 11; i++) {
            Time one = new Time();
            one.hourUnit = " " + getString(R.string.hour) + " ";
            one.minuteUnit = " " + getString(R.string.minute) + " ";
            one.name = i + "";
            one.minutes = new ArrayList<>();
            for (int j = 0; j <= 60; j += 5) {
                Time.Minute second = one.new Minute();
                second.name = "" + j;
                one.minutes.add(second);
            }
            timeList.add(one);
        }
        // Only the second position is set here. The first entry of poss stays at its default value
        // of 0.
        poss[1] = 6;
    }

    @Override
    public void lockPileSuccess(PreCharge data) {
        // The presenter's lock result goes straight into the same fill path that initView uses for
        // a passed-in PreCharge.
        fillData(data);
    }

    private void fillData(PreCharge data) {
        // Keeping the data here is what enables the site-detail and collect clicks, and it gives
        // changePayType its corporate flag.
        this.preCharge = data;
        // This is where chargeStartReq receives the order number, so startCharge needs fillData to
        // have run first.
        chargeStartReq.setOrderNo(data.getOrderNo());
        mTvPersonBalance.setText(data.getMoney() + getString(R.string.yuan));
        mTvCompanyBalance.setText(data.getCorporateMoney() + getString(R.string.yuan));

        mTvTitle.setText(data.getSiteName() + "");

        // Form pricing shows the service fee on its own line and the raw price, or "--" if it is
        // null. Otherwise the two are summed with null as 0.0 and rounded to two places; e.g.
        // 1.1 + 0.6 shows "1.7".
        if (data.getServicePriceType() == PriceType.ACCORD_FORM.getType()) {
            mTvServiceType.setVisibility(View.VISIBLE);
            mTvServiceType.setText("（" + getString(R.string.service_fee) + data.getServicePrice() + getString(R.string.unit_yuan_form) + "）");
            mTvPrice.setText(data.getPrice() == null ? "--" : data.getPrice() + "");
        } else {
            mTvServiceType.setVisibility(View.GONE);
            mTvPrice.setText(DataUtils.roundToTwoDecimals((data.getPrice() == null ? 0.0 : data.getPrice().doubleValue()) +
                    (data.getServicePrice() == null ? 0.0 : data.getServicePrice().doubleValue())) + "");
        }
        mTvPileCode.setText(data.getPileInterfaceCode() + "");
        // Only a value of 1 switches to the collected look. Any other value keeps the look already
        // shown.
        if (data.getIsStore() == 1) {
            mIvCollect.setImageResource(R.drawable.ic_swich_collect_true);
            mTvCollect.setTextColor(getResources().getColor(R.color.colorMain));
            mTvCollect.setText(getString(R.string.collected));
        }

        // Each tag view is inflated from the item layout and given the tag's color.
        // Color.parseColor throws on a color string it cannot parse, and the cast requires the
        // item's background to be a GradientDrawable.
        mTlTag.setAdapter(new TagAdapter<SiteTag>(data.getSiteTags()) {
            @Override
            public View getView(FlowLayout parent, int position, SiteTag siteTag) {
                TextView mTv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_site_tag_solid, parent, false);
                mTv.setText(siteTag.getTagName());
                ((GradientDrawable) mTv.getBackground()).setColor(Color.parseColor(siteTag.getTagColor()));

                return mTv;
            }
        });

        // Only a value of 1 enables company pay. Otherwise the option is disabled and made
        // INVISIBLE, which, unlike GONE, keeps its space in the row for animSwitch to measure.
        if (data.getIsCorporateUser() == 1) {
            mRgPayType.findViewById(R.id.rl_company_pay).setEnabled(true);
            mTvAccount.setText(R.string.choose_pay_type);
        } else {
            mRgPayType.findViewById(R.id.rl_company_pay).setEnabled(false);
            mRgPayType.findViewById(R.id.rl_company_pay).setVisibility(View.INVISIBLE);
            mTvAccount.setText(R.string.account_balance);
        }


    }

    @Override
    public void startChargeSuccess(OrderDetail data) {
        // The charging screen opens with the returned order number, and this screen closes so back
        // does not return to it.
        ChargeActivity.startUI(this, data.getOrderNo());
        finish();
    }

    @Override
    public void collectSiteSuccess(String message, View view, int opType) {
        // The opType sent with the collect request is stored as the new isStore value. A cancel
        // restores the uncollected look, and any other opType shows the collected look.
        preCharge.setIsStore(opType);
        if (opType == CollectSiteReq.OpType.CANCEL.getOpType()) {//取消
            mIvCollect.setImageResource(R.drawable.ic_swich_collect_nor);
            mTvCollect.setTextColor(getResources().getColor(R.color.black_001));
            mTvCollect.setText(getString(R.string.collect));
        } else {//收藏
            mIvCollect.setImageResource(R.drawable.ic_swich_collect_true);
            mTvCollect.setTextColor(getResources().getColor(R.color.colorMain));
            mTvCollect.setText(getString(R.string.collected));
        }
    }

    /**
     * 动画切换view
     *
     * @param leftIsAnim
     * @param leftIsChecked
     */
    public void animSwitch(boolean leftIsAnim, boolean leftIsChecked) {
        // The first call comes from the default pay check in initView and leaves the bar expanded.
        // Every later call collapses it.
        if (!isFirstIn) {
            mAlBar.setExpanded(false);
        }
        isFirstIn = false;
        final View mRlPersonPay = mRgPayType.findViewById(R.id.rl_person_pay);
        final View mRlComPay = mRgPayType.findViewById(R.id.rl_company_pay);
        // These are measured widths, so they are 0 before the first layout pass. That is why
        // initView posts the default check instead of making it at once.
        final int person = mRlPersonPay.getMeasuredWidth();
        final int com = mRlComPay.getMeasuredWidth();

        ValueAnimator personAnim;
        ValueAnimator comAnim;
        ObjectAnimator perAlpha;
        ObjectAnimator comAlpha;


        final ViewGroup.LayoutParams lpperson = mRlPersonPay.getLayoutParams();
        final ViewGroup.LayoutParams lpcom = mRlComPay.getLayoutParams();


        // When the widths differ, the narrower option grows and the wider one shrinks by twice
        // 40dp each, and the growing side's balance fades in. For example, at 1px per dp, 200 and
        // 360 both become 280.
        if (person < com) {
            personAnim = ValueAnimator.ofInt(person, person + DensityUtil.dpToPx(context, 40f) * 2);
            comAnim = ValueAnimator.ofInt(com, com - DensityUtil.dpToPx(context, 40f) * 2);

            perAlpha = ObjectAnimator.ofFloat(mTvPersonBalance, "alpha", 0f, 1f);
            comAlpha = ObjectAnimator.ofFloat(mTvCompanyBalance, "alpha", 1f, 0f);
        } else if (person > com) {
            personAnim = ValueAnimator.ofInt(person, person - DensityUtil.dpToPx(context, 40f) * 2);
            comAnim = ValueAnimator.ofInt(com, com + DensityUtil.dpToPx(context, 40f) * 2);

            perAlpha = ObjectAnimator.ofFloat(mTvPersonBalance, "alpha", 1f, 0f);
            comAlpha = ObjectAnimator.ofFloat(mTvCompanyBalance, "alpha", 0f, 1f);
        } else {
            // When the widths are equal, leftIsAnim picks the direction of a single 40dp shift.
            // With true, personal grows, company shrinks and the personal balance fades out.
            if (leftIsAnim) {
                personAnim = ValueAnimator.ofInt(person, person + DensityUtil.dpToPx(context, 40f));
                comAnim = ValueAnimator.ofInt(com, com - DensityUtil.dpToPx(context, 40f));

                perAlpha = ObjectAnimator.ofFloat(mTvPersonBalance, "alpha", 1f, 0f);
                comAlpha = ObjectAnimator.ofFloat(mTvCompanyBalance, "alpha", 0f, 1f);
            } else {
                personAnim = ValueAnimator.ofInt(person, person - DensityUtil.dpToPx(context, 40f));
                comAnim = ValueAnimator.ofInt(com, com + DensityUtil.dpToPx(context, 40f));

                perAlpha = ObjectAnimator.ofFloat(mTvPersonBalance, "alpha", 0f, 1f);
                comAlpha = ObjectAnimator.ofFloat(mTvCompanyBalance, "alpha", 1f, 0f);
            }

        }

        // Each frame writes the animated width into the layout params and sets them again so the
        // row is laid out anew. The listener on the company view does the same.
        personAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                lpperson.width = (Integer) animator.getAnimatedValue();
                mRlPersonPay.setLayoutParams(lpperson);
            }
        });

        comAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                lpcom.width = (Integer) animator.getAnimatedValue();
                mRlComPay.setLayoutParams(lpcom);
            }
        });

        AnimatorSet as = new AnimatorSet();
        // All four animators share the 300ms duration and start together.
        as.setDuration(300);
        as.playTogether(personAnim, comAnim, perAlpha, comAlpha);
        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The pay group is disabled while the animation runs and enabled again when it
                // ends.
                mRgPayType.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRgPayType.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });
        as.start();
    }

}
