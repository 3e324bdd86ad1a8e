/*
 * Shows one charging order's amounts, status, site and timing, and lets the user rate a paid order
 * or share its site. The screen opens either with an order number, in which case the presenter
 * fetches the detail, or with a full detail object, which is drawn at once. Both paths end in
 * fillData, which also adopts the detail's order number for later requests. The rating sheet
 * shares tagList, tagMap, tagId and commonAdapter with the presenter callbacks: star changes load
 * tags for that star, getComTagSuccess caches them, and createComSuccess marks the order as rated
 * and redraws it.
 */
package com.priridex.aloe.ui.mine.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.enums.EvaStatus;
import com.priridex.aloe.bean.po.enums.OrderStatus;
import com.priridex.aloe.bean.po.enums.ShareType;
import com.priridex.aloe.bean.po.order.OrderDetail;
import com.priridex.aloe.bean.po.site.ComTag;
import com.priridex.aloe.bean.po.user.AppShare;
import com.priridex.aloe.bean.request.order.OrderDetailReq;
import com.priridex.aloe.bean.request.site.ComTagReq;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.request.user.EvReq;
import com.priridex.aloe.bean.response.user.OrderPayRes;
import com.priridex.aloe.sheet.ShareHelper;
import com.priridex.aloe.ui.mine.contract.order.OrderDetailContract;
import com.priridex.aloe.ui.mine.model.order.OrderDetailModel;
import com.priridex.aloe.ui.mine.presenter.order.OrderDetailPresenter;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.utils.TimeUtils;
import com.priridex.common.widget.LoadingButton;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.common.widget.RatingBar;
import com.priridex.common.widget.dialog.sheet.SheetDialogHelper;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;
import com.priridex.common.rx.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends CommonActivity<OrderDetailModel, OrderDetailPresenter> implements OrderDetailContract.View {

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout refreshLayout;

    //总计
    @Bind(R.id.tv_total_money)
    protected TextView mTvTotalMoney;

    //订单状态
    @Bind(R.id.tv_status)
    protected TextView mTvStatus;

    //充电费用
    @Bind(R.id.tv_charge_fee)
    protected TextView mTvChargeFee;

    //服务费用
    @Bind(R.id.tv_service_fee)
    protected TextView mTvServiceFee;

    //订单编号
    @Bind(R.id.tv_order_no)
    protected TextView mTvOrderNo;

    //支付方式
    @Bind(R.id.tv_pay_type)
    protected TextView mTvPayType;

    //余额支付
    @Bind(R.id.tv_balance)
    protected TextView mTvBalance;

    //站点名称
    @Bind(R.id.tv_site_name)
    protected TextView mTvSiteName;

    //充电时间
    @Bind(R.id.tv_charge_time)
    protected TextView mTvChargeTime;

    //充电电量
    @Bind(R.id.tv_charge_ele)
    protected TextView mTvChargeEle;

    //分享
    @Bind(R.id.ll_share)
    protected LinearLayout mLlShare;

    //评价
    @Bind(R.id.ll_evaluate)
    protected LinearLayout mLlEvaluate;

    //优惠券金额
    @Bind(R.id.tv_coupon_money)
    protected TextView mTvCouponMoney;
    //实付
    @Bind(R.id.tv_real_pay)
    protected TextView mTvRealPay;


    /**
     * Built on the first tap of the evaluate area and kept for later taps. createComSuccess
     * dismisses it, which is only reached after a submit from this sheet.
     */
    SheetDialogHelper dialogHelper;
    /**
     * The order being shown, set from the intent or from a fetch. Submit reads the site id from
     * it, and createComSuccess marks it as commented.
     */
    private OrderDetail orderDetail;
    /**
     * Sent with detail requests and with evaluations. fillData overwrites it with the detail's own
     * number, so a screen opened with only a detail still has a number for refreshes.
     */
    private String orderNo;
    /**
     * The adapter was given this instance, so its contents are cleared and refilled rather than
     * the field being reassigned.
     */
    private List<ComTag> tagList = new ArrayList<>();
    private CommonAdapter<ComTag> commonAdapter;
    /**
     * Tag id of the last tag checkbox checked. It is 0 until one is checked, goes back to 0 when
     * that tag is unchecked or the star level changes, and is sent as-is with the evaluation.
     */
    private int tagId;
    /**
     * Tags already loaded, keyed by whole star count, so going back to a star reuses its list
     * without another request.
     */
    private Map<Integer,List<ComTag>> tagMap =new HashMap<>();
    /**
     * Rating captions in star order: star n shows tips[n - 1], so 1 star gives very_bad and 5
     * stars give very_good.
     */
    private int[] tips = {R.string.very_bad, R.string.bad, R.string.so_so, R.string.good, R.string.very_good};
    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Both extras are optional, but at least one must be present. With neither there is
        // nothing to load, so the screen closes before any listener is set.
        orderNo = getIntent().getStringExtra("ORDER_NUM");
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("ORDER_DETAIL");

        if (TextUtils.isEmpty(orderNo) && orderDetail == null) {
            finish();
            return;
        }

        // Only the end of a pull-to-refresh and a reload request fetch the detail again; the
        // refresh start and load-more do nothing.
        refreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefreshComplete() {
                postDataToServer();
            }

            @Override
            public void onLoadMore(int page, int totalPage) {

            }

            @Override
            public void onReload() {
                postDataToServer();
            }
        });


        // Binds one checkbox per tag, and each bind starts the box unchecked. Example with tags 3
        // and 5: checking 3 and then 5 leaves tagId at 5, unchecking 3 keeps 5, and unchecking 5
        // sets it back to 0.
        commonAdapter = new CommonAdapter<ComTag>(context, R.layout.item_ev_cb, tagList) {
            @Override
            public void convert(ViewHolder holder, final ComTag tag, int position) throws Exception {
                holder.setChecked(R.id.cb_ev,false);
                holder.setText(R.id.cb_ev, tag.getTagName());
                holder.setOnCheckedChangeListener(R.id.cb_ev, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            tagId = tag.getTagId();
                        } else if (tagId == tag.getTagId()) {
                            tagId = 0;
                        }

                    }
                });

            }
        };


        mLlEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the first tap builds the sheet; later taps just call show on the kept
                // helper.
                if (dialogHelper == null) {
                    dialogHelper = new SheetDialogHelper<OrderDetail>(context, R.layout.dialog_sheet_evaluate, null) {
                        @Override
                        public void convert(final ViewHolder holder, OrderDetail order) {

                            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_recycle);
                            recyclerView.setLayoutManager(new GridLayoutManager(context,2));
                            recyclerView.setAdapter(commonAdapter);
                            final RatingBar bar = (RatingBar) holder.getView(R.id.rb_star);

                            // For 3.0 stars the caption is tips[2], the chosen tag is cleared
                            // because the old tags no longer apply, and the list is taken from
                            // tagMap under key 3 or requested.
                            bar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                                @Override
                                public void onRatingChanged(float star) {
                                    holder.setText(R.id.tv_tip, getString(tips[(int) star - 1]));
                                    tagId = 0;
                                    // tags of each star count are loaded once and then reused
                                    if (tagMap.get((int) star) != null) {

                                        tagList.clear();
                                        tagList.addAll(tagMap.get((int) star));
                                        commonAdapter.notifyDataSetChanged();
                                    } else {
                                        // The star is passed back separately so getComTagSuccess
                                        // can store the result under the right key in tagMap.
                                        mPresenter.getComTag(context, new ComTagReq(
                                                (int) star, 6), (int) star);
                                    }
                                }
                            });
                            final EditText contentView = (EditText) holder.getView(R.id.et_content);
                            final LoadingButton submitButton = (LoadingButton) holder.getView(R.id.lb_submit_ev);
                            holder.setOnClickListener(R.id.lb_submit_ev, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A star count of zero means no rating has been chosen, so the
                                    // request is blocked with a prompt.
                                    if ((int) bar.getSelectedStar() <= 0) {
                                        Toast.makeText(context, getString(R.string.enter_the_star), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Sends the site id from the loaded detail, the typed text,
                                    // the whole star count, the last checked tag or 0, and the
                                    // order number. The submit button is passed along with the
                                    // request.
                                    mPresenter.createCom(context, new EvReq(
                                            orderDetail.getSiteId(), contentView.getText().toString(),
                                            (int) bar.getSelectedStar(), tagId, orderNo), submitButton);
                                }
                            });
                            holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismiss();
                                }
                            });
                        }
                    };
                } else {
                    dialogHelper.show();
                }
            }
        });

        // With a detail from the intent no request is made; the refresh layout gets a successful
        // load result directly, as it would after a fetch.
        if (orderDetail == null) {
            postDataToServer();
        } else {
            refreshLayout.showLoadResult("", true);
            fillData(orderDetail);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, the bus receives ORDER_ROUTE_CAN_CLOSE with true.
        if (hasFocus) {
            RxBus.getInstance().post("ORDER_ROUTE_CAN_CLOSE", true);
        }
    }

    @Override
    public void postDataToServer() {
        // Uses whatever orderNo holds at the time, which after any fillData is the detail's own
        // number. The refresh layout is handed to the presenter together with the request.
        OrderDetailReq req = new OrderDetailReq(orderNo);
        mPresenter.getOrderDetail(context, req, refreshLayout);
    }


    @Override
    public void getOrderDetailSuccess(OrderDetail orderDetail) {

        this.orderDetail = orderDetail;
        fillData(orderDetail);
    }

    private void fillData(final OrderDetail detail) {
        orderNo = detail.getOrderNo();
        // The total is shown as a spend with a leading minus, so 12.5 becomes -12.5. The other
        // amounts are shown as they come, turned into text by adding an empty string.
        mTvTotalMoney.setText("-" + detail.getTotalMoney());
        mTvStatus.setText(detail.getStateString(context));
        mTvChargeFee.setText(detail.getChargeMoney() + "");
        mTvServiceFee.setText(detail.getServiceMoney() + "");
        mTvOrderNo.setText(detail.getOrderNo() + "");
        mTvPayType.setText(detail.getPaymentStr() + "");
        mTvBalance.setText(detail.getMoney() + "");
        mTvSiteName.setText(detail.getSiteName() + "");
        // The result of splitTime is read as hours, minutes and seconds at indices 0 to 2. For
        // parts 1, 5 and 30, the text is 1, 5 and 30, each followed by the hour, minute and second
        // strings.
        mTvChargeTime.setText(TimeUtils.splitTime(detail.getChargeTime())[0] + getString(R.string.hour) + TimeUtils.splitTime(detail.getChargeTime())[1] + getString(R.string.minute)
                + TimeUtils.splitTime(detail.getChargeTime())[2] + getString(R.string.second));
        mTvChargeEle.setText(detail.getQty() + "");
        mTvCouponMoney.setText(detail.getCouponMoney()+"");
        mTvRealPay.setText(detail.getPayMoney()+"");

        // The evaluate entry shows only when the order has no comment yet and its state is paid;
        // any other state, or an existing comment, hides it. This check runs again after a
        // successful comment, which is how the entry disappears.
        if (detail.getHasComment() == EvaStatus.HAS_EVA.getType()) {
            mLlEvaluate.setVisibility(View.GONE);
        } else {
            if (detail.getStateId() == OrderStatus.PAY_SUCCESS.getStatus()) {
                mLlEvaluate.setVisibility(View.VISIBLE);
            } else {
                mLlEvaluate.setVisibility(View.GONE);
            }
        }
        // The share listener is set again on every fill, so it always uses the site id of the
        // detail just drawn.
        mLlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPresenter.appShare(context, new AppShareReq(detail.getSiteId(), ShareType.SITE_SHARE), new LoadingDialog(context));
            }
        });
    }

    @Override
    public void getComTagSuccess(List<ComTag> list, int star) {
        // The received list is cached under its star while tagList gets a copy of its elements.
        // Clearing tagList on a later star change therefore leaves the cache intact.
        tagList.clear();
        tagList.addAll(list);
        tagMap.put(star,list);
        commonAdapter.notifyDataSetChanged();

    }

    @Override
    public void createComSuccess(String s) {
        // Marks the detail as commented locally instead of fetching it again, then redraws so that
        // fillData hides the evaluate entry.
        dialogHelper.dismiss();
        orderDetail.setHasComment(EvaStatus.HAS_EVA.getType());
        fillData(orderDetail);
        SnackbarUtils.showLongGray(this, s);
    }

    @Override
    public void requestShareSuccess(final AppShare share) {
        // Passing mLlShare with true opens the menu form, anchored to the share area. The web page
        // carries the server's title, url and icon, with a fixed summary text.
        startShare(mLlShare, true, new ShareHelper.ShareListener() {
            @Override
            public BaseShareParam buildParam(ShareHelper helper, SocializeMedia media) {

                String title = share.getTitle();
                String summary = "绿洲APP";
                String url = share.getUrl();

                ShareParamWebPage paramWebpage = new ShareParamWebPage(title, summary, url);

                ShareImage image = new ShareImage(share.getIcon());
                paramWebpage.setThumb(image);
                return paramWebpage;
            }

            @Override
            public void onShareSuccess(ShareHelper helper) {
            }

            @Override
            public void onShareFailed(ShareHelper helper, int errorCode) {
            }

            @Override
            public void onDismiss(ShareHelper listener) {
            }
        });
    }

    public static void startUI(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER_NUM", orderNo);
        context.startActivity(intent);
    }

    /**
     * options must not be null. It is applied only on API 16 and above; below that the screen
     * opens without it.
     */
    public static void startUI(Context context, String orderNo, ActivityOptionsCompat options) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER_NUM", orderNo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);

        }
    }

    /**
     * Hands over the whole detail, so initView draws it without a request.
     */
    public static void startUI(Context context, OrderDetail orderDetail, ActivityOptionsCompat options) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("ORDER_DETAIL", orderDetail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);

        }
    }

    private ShareHelper mShare;

    /**
     * The helper is created on the first call with that call's listener; later calls reuse it and
     * do not pass their own listener on. A null view gives a direct share with no picker.
     * Otherwise shareMenu chooses between the menu and the popup, both anchored to the view.
     */
    public void startShare(@Nullable View view, boolean shareMenu, ShareHelper.ShareListener listener) {
        if (mShare == null) {
            mShare = ShareHelper.create(this, listener);
        }

        if (view == null) {
            mShare.showDirectShare();
        } else {
            if (shareMenu) {
                mShare.showMenuShare(view);
            } else {
                mShare.showPopupShare(view);
            }
        }
    }

    @Override
    protected void doBeforeSetContentView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * These payment callbacks belong to the shared contract; this screen starts no payment, so
     * they do nothing.
     */
    @Override
    public void requestOrderPayFailed(String errorMsg) {

    }

    @Override
    public void requestOrderPaySuccess(OrderPayRes data) {

    }

    @Override
    public void payCallBackSuccess(String data) {

    }

}
