/*
 * Shows the result screen after a charge is paid: the order's amount, number, payment method,
 * charge time and quantity, plus actions to rate the charge, go home or open the order detail. It
 * starts from an order number or a full OrderDetail passed in the intent. With only a number it
 * asks the presenter for the detail, and getOrderDetailSuccess fills the screen. Rating happens in
 * a sheet dialog whose star bar loads tag lists per star level into one shared adapter, through
 * the presenter and a per-level cache. Submitting sends an EvReq via the presenter, and
 * createComSuccess closes the dialog and the screen.
 */
package com.priridex.aloe.ui.charge.activity;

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

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.order.OrderDetail;
import com.priridex.aloe.bean.po.site.ComTag;
import com.priridex.aloe.bean.request.order.OrderDetailReq;
import com.priridex.aloe.bean.request.site.ComTagReq;
import com.priridex.aloe.bean.request.user.EvReq;
import com.priridex.aloe.ui.charge.contract.PaySuccessContract;
import com.priridex.aloe.ui.charge.model.PaySuccessModel;
import com.priridex.aloe.ui.charge.presenter.PaySuccessPresenter;
import com.priridex.aloe.ui.mine.activity.order.OrderDetailActivity;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.utils.TimeUtils;
import com.priridex.common.widget.LoadingButton;
import com.priridex.common.widget.RatingBar;
import com.priridex.common.widget.dialog.sheet.SheetDialogHelper;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaySuccessActivity extends CommonActivity<PaySuccessModel, PaySuccessPresenter> implements PaySuccessContract.View {
    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout refreshLayout;
    @Bind(R.id.tv_evaluate)
    protected TextView mTvEvaluate;
    @Bind(R.id.tv_go_home)
    protected TextView mTvGoHome;
    @Bind(R.id.tv_order_no)
    protected TextView mTvOrderNo;
    @Bind(R.id.tv_pay_type)
    protected TextView mTvPayType;
    @Bind(R.id.tv_charge_time)
    protected TextView mTvChargeTime;
    @Bind(R.id.tv_charge_ele)
    protected TextView mTvChargeEle;
    @Bind(R.id.tv_total_money)
    protected TextView mTvTotalMoney;
    @Bind(R.id.ll_see_detail)
    protected LinearLayout mLlSeeDetail;
    /**
     * Order number sent with detail and evaluation requests; it is set from the intent and
     * replaced by the loaded detail's number in initData.
     */
    private String orderNo;
    /**
     * Loaded order; it stays null until it is passed in the intent or returned by
     * getOrderDetailSuccess, and the evaluation submit waits on it.
     */
    private OrderDetail orderDetail;
    /**
     * Created on the first tap of the evaluate view and reused afterwards.
     */
    SheetDialogHelper dialogHelper;
    //评价
    private CommonAdapter<ComTag> commonAdapter;
    /**
     * Tags shown in the evaluation grid. The adapter holds this same list, so it is cleared and
     * refilled in place rather than reassigned.
     */
    private List<ComTag> tagList = new ArrayList<>();
    /**
     * Tag lists cached by star level, so returning to a level that was already loaded skips the
     * presenter call.
     */
    private Map<Integer, List<ComTag>> tagMap = new HashMap<>();
    /**
     * Id of the tag whose check box was last checked. It is 0 while none is checked and is sent
     * with the evaluation.
     */
    private int tagId;
    /**
     * Hint text per star level, indexed by rating minus one: rating 1 gives very_bad and 5 gives
     * very_good.
     */
    private int[] tips = {R.string.very_bad, R.string.bad, R.string.so_so, R.string.good, R.string.very_good};

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("ORDER_NUM");
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("ORDER_DETAIL");
        // Without either extra there is nothing to show, so the screen closes, and the return
        // stops the view setup below from running.
        if (TextUtils.isEmpty(orderNo) && orderDetail == null) {
            finish();
            return;
        }
        // Both a completed refresh and a reload request fetch the order detail again, while the
        // start of a refresh and load-more do nothing.
        refreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefreshComplete() {
                postDataToServer();

            }

            @Override
            public void onLoadMore(int currentPage, int pageSize) {

            }

            @Override
            public void onReload() {
                postDataToServer();

            }
        });
        commonAdapter = new CommonAdapter<ComTag>(context, R.layout.item_ev_cb, tagList) {
            @Override
            public void convert(ViewHolder holder, final ComTag item, int position) throws Exception {
                // Each bound row starts unchecked, so a row reused for another tag does not show
                // an earlier check.
                holder.setChecked(R.id.cb_ev, false);
                holder.setText(R.id.cb_ev, item.getTagName());
                holder.setOnCheckedChangeListener(R.id.cb_ev, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Only the last checked tag is kept. Unchecking clears tagId only if it
                        // still holds that tag, so unchecking an older box keeps a newer choice.
                        // Example: check 7, check 9, uncheck 7, and tagId stays 9.
                        if (b) {
                            tagId = item.getTagId();
                        } else if (tagId == item.getTagId()) {
                            tagId = 0;
                        }
                    }
                });

            }
        };

        mTvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only builds the helper, and later taps reuse it and call show.
                if (dialogHelper == null) {
                    dialogHelper = new SheetDialogHelper<OrderDetail>(context, R.layout.dialog_sheet_evaluate, null) {

                        @Override
                        public void convert(final ViewHolder holder, final OrderDetail item) {
                            RecyclerView rvrecycle = holder.getView(R.id.rv_recycle);
                            rvrecycle.setLayoutManager(new GridLayoutManager(context, 2));
                            rvrecycle.setAdapter(commonAdapter);
                            final RatingBar rbStar = holder.getView(R.id.rb_star);
                            rbStar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {

                                @Override
                                public void onRatingChange(float curRating) {
                                    // Expects a whole rating from 1 to 5: a rating of 3.0 casts to
                                    // 3 and picks tips[2]. Any checked tag belonged to the
                                    // previous level's list, so tagId is cleared.
                                    holder.setText(R.id.tv_tip, getString(tips[(int) curRating - 1]));
                                    tagId = 0;
                                    // Uses the cached list when present; otherwise
                                    // getComTagSuccess later fills tagList and tagMap for this
                                    // level.
                                    if (tagMap.get((int) curRating) != null) {
                                        tagList.clear();
                                        tagList.addAll(tagMap.get((int) curRating));
                                        commonAdapter.notifyDataSetChanged();
                                    } else {
                                        mPresenter.getComTag(context, new ComTagReq((int) curRating, 6), (int) curRating);
                                    }

                                }
                            });
                            final EditText etContent = (EditText) holder.getView(R.id.et_content);
                            final LoadingButton lbSubmitEv = (LoadingButton) holder.getView(R.id.lb_submit_ev);
                            holder.setOnClickListener(R.id.lb_submit_ev, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A star count of zero or less blocks submission and shows a
                                    // hint.
                                    if ((int) rbStar.getSelectedStar() <= 0) {
                                        Toast.makeText(context, getString(R.string.enter_the_star), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The site id is read from orderDetail, which comes from the
                                    // intent or from getOrderDetailSuccess. Until it is set,
                                    // nothing is sent.
                                    if (orderDetail == null) {
                                        return;
                                    }
                                    // tagId is 0 when no tag is checked, and orderNo may already
                                    // have been replaced by the loaded detail's number.
                                    mPresenter.createCom(context, new EvReq(orderDetail.getSiteId(), etContent.getText().toString(), (int) rbStar.getSelectedStar(), tagId, orderNo), lbSubmitEv);
                                }
                            });
                            holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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

        mTvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActivity.goHome(context);
            }
        });
        mLlSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail by the current order number and closes this screen.
                OrderDetailActivity.startUI(context, orderNo);
                finish();
            }
        });
        // When launched with only a number, the detail is fetched. When launched with a full
        // detail, the loading state is ended and the fields are filled at once.
        if (orderDetail == null) {
            postDataToServer();
        } else {
            refreshLayout.showLoadResult("", true);
            initData(orderDetail);
        }

    }

    @Override
    public void postDataToServer() {
        // The refresh layout is handed to the presenter along with the request.
        mPresenter.getOrderDetail(context, new OrderDetailReq(orderNo), refreshLayout);
    }


    private void initData(OrderDetail orderDetail) {
        // Takes the number from the detail, so a launch that passed only ORDER_DETAIL still has an
        // order number for later requests.
        orderNo = orderDetail.getOrderNo();
        // Concatenating with an empty string turns each value into text before it is shown.
        mTvTotalMoney.setText(orderDetail.getTotalMoney() + "");
        mTvOrderNo.setText(orderDetail.getOrderNo() + "");
        mTvPayType.setText(orderDetail.getPaymentStr() + "");
        // toHourMinuteSecond gives hours, minutes and seconds at indexes 0, 1 and 2, each followed
        // by its unit string. For {1, 5, 30} the text is 1, hour, 5, minute, 30 and second joined
        // together.
        mTvChargeTime.setText(TimeUtils.toHourMinuteSecond(orderDetail.getChargeTime())[0] + getString(R.string.hour) + TimeUtils.toHourMinuteSecond(orderDetail.getChargeTime())[1] + getString(R.string.minute) + TimeUtils.toHourMinuteSecond(orderDetail.getChargeTime())[2] + getString(R.string.second));
        mTvChargeEle.setText(orderDetail.getQty() + "");
    }

    public static void startUI(Context context, String orderno) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("ORDER_NUM", orderno);
        context.startActivity(intent);
    }

    public static void startUI(Context context, String orderno, ActivityOptionsCompat activityOptions) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("ORDER_NUM", orderno);
        // startActivity with an options bundle exists only from API 16 (Jelly Bean), so older
        // devices start the screen without the options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, activityOptions.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Passes the whole OrderDetail, so initView shows it without a detail request.
     */
    public static void startUI(Context context, OrderDetail orderDetail, ActivityOptionsCompat activityOptions) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("ORDER_DETAIL", orderDetail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, activityOptions.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void getOrderDetailSuccess(OrderDetail orderDetail) {
        // Kept so that the evaluation submit can read the site id from it.
        this.orderDetail = orderDetail;
        initData(orderDetail);
    }

    /**
     * @param tagList
     * @param stars   1:非常差 2:差 3:一般 4:好 ,5:非常好
     */
    @Override
    public void getComTagSuccess(List<ComTag> tagList, int stars) {
        // Refills the shared list in place and caches the received list under the requested star
        // level, whatever level the bar shows now.
        this.tagList.clear();
        this.tagList.addAll(tagList);
        this.tagMap.put(stars, tagList);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void createComSuccess(String info) {
        // Closes the sheet before finishing the screen, and the toast shows the returned info.
        dialogHelper.dismiss();
        Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
        finish();
    }
}
