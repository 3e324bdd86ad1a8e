/*
 * Shows one unpaid charging order and takes payment for it. The order arrives in the intent either
 * as a full OrderDetail or as an order number that postDataToServer fetches through the presenter;
 * an order that is no longer waiting for payment is handed on to the order-detail screen instead.
 * A coupon chosen in the coupon list lowers the amount to pay by overwriting orderDetail's total.
 * The pay button opens a sheet with three channels, and each one sends requestOrderPay. A returned
 * charge goes to Ping++, whose result comes back in onActivityResult and is reported with
 * payCallBack; a success, or a response with no charge, leads to the pay-success screen.
 */
package com.priridex.aloe.ui.charge.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.coupon.Coupon;
import com.priridex.aloe.bean.po.enums.OrderStatus;
import com.priridex.aloe.bean.po.enums.OrderType;
import com.priridex.aloe.bean.po.enums.PINGPayStatus;
import com.priridex.aloe.bean.po.enums.PayChannel;
import com.priridex.aloe.bean.po.enums.PayStatus;
import com.priridex.aloe.bean.po.order.OrderDetail;
import com.priridex.aloe.bean.po.site.ComTag;
import com.priridex.aloe.bean.po.user.AppShare;
import com.priridex.aloe.bean.request.coupon.CouponListReq;
import com.priridex.aloe.bean.request.order.OrderDetailReq;
import com.priridex.aloe.bean.request.user.OrderPayReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.response.user.OrderPayRes;
import com.priridex.aloe.ui.mine.activity.CouponListActivity;
import com.priridex.aloe.ui.mine.activity.order.OrderDetailActivity;
import com.priridex.aloe.ui.mine.contract.order.OrderDetailContract;
import com.priridex.aloe.ui.mine.model.order.OrderDetailModel;
import com.priridex.aloe.ui.mine.presenter.order.OrderDetailPresenter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.rx.RxBus;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.utils.DataUtils;
import com.priridex.common.utils.TimeUtils;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.LoadingButton;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.common.widget.dialog.sheet.SheetDialogHelper;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 支付订单页面
 */

public class PayOrderActivity extends CommonActivity<OrderDetailModel, OrderDetailPresenter> implements OrderDetailContract.View {

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout refreshLayout;
    @Bind(R.id.toolbar)
    protected CommonToolBar mToolbar;
    @Bind(R.id.ll_coupon)
    protected LinearLayout mLlCoupon;
    @Bind(R.id.tv_order_no)
    protected TextView mTvOrderNo;
    @Bind(R.id.tv_site_name)
    protected TextView mTvSiteName;
    @Bind(R.id.tv_charge_time)
    protected TextView mTvChargeTime;
    @Bind(R.id.tv_charge_ele)
    protected TextView mTvChargeEle;
    @Bind(R.id.tv_total_money)
    protected TextView mTvTotalMoney;
    @Bind(R.id.tv_title)
    protected TextView mTvTitle;
    @Bind(R.id.tv_sum)
    protected TextView mTvSum;
    @Bind(R.id.lb_pay_order)
    protected LoadingButton mLbPayOrder;
    @Bind(R.id.tv_coupon)
    protected TextView mTvCoupon;


    /**
     * Order number used by every request, taken from the intent or from the loaded order.
     */
    private String orderNo;
    /**
     * Current order, or null until it is loaded. After a coupon is picked, its total holds the
     * reduced sum, which the pay request and the pay sheet read.
     */
    private OrderDetail orderDetail;
    private SheetDialogHelper dialogHelper;
    /**
     * Coupon picked in the coupon list, or null; when set, its id goes into the pay request.
     */
    private Coupon coupon;
    /** The order's own total; orderDetail's total becomes the sum to pay once a coupon is chosen. */
    private Double orderTotal;
    /**
     * Request code that tells the coupon list's result apart from Ping++'s in onActivityResult.
     */
    private static final int REQUEST = 0x3310;

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("ORDER_NUM");
        orderDetail = (OrderDetail) getIntent().getSerializableExtra("ORDER_DETAIL");
        // With neither extra there is nothing to load, so the screen closes before any listener is
        // set.
        if (TextUtils.isEmpty(orderNo)&&orderDetail==null) {
            finish();
            return;
        }
        // Both a reload and a finished pull-to-refresh fetch the order again, while the plain
        // refresh and load-more hooks do nothing.
        refreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page, int pageSize) {

            }

            @Override
            public void onReload() {
                PayOrderActivity.this.postDataToServer();
            }

            @Override
            public void onRefreshComplete() {
                PayOrderActivity.this.postDataToServer();
            }
        });
        mLlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The coupon list gets the order's original total rather than the reduced sum, so
                // picking again starts from the full amount. Its result returns under REQUEST.
                CouponListActivity.startUIForResult(PayOrderActivity.this, orderTotal, CouponListReq.CouponType.CAN_USE.getType(), REQUEST, ActivityOptionsCompat.makeSceneTransitionAnimation(PayOrderActivity.this, new Pair<View, String>(mToolbar, "")));
            }
        });
        mLbPayOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is built on every tap, so it carries the total and coupon current at
                // that moment. For example, a 30.0 order with a 5.0 coupon sends 25.0.
                OrderPayReq orderPayReq = new OrderPayReq();
                orderPayReq.setOrderNo(orderNo);
                orderPayReq.setAmount(orderDetail.getTotalMoney());
                if (coupon != null)
                    orderPayReq.setCouponId(coupon.getCouponId());
                // The sheet helper is kept in dialogHelper so that onActivityResult can dismiss it
                // when a result returns.
                dialogHelper = new SheetDialogHelper<OrderDetail>(context, R.layout.sheet_dialog_pay_order, orderDetail) {
                    @Override
                    public void convert(ViewHolder holder, final OrderDetail orderDetail) {

                        // Reads the activity's own orderDetail rather than the parameter, so the
                        // sheet shows the coupon-reduced total.
                        if (PayOrderActivity.this.orderDetail != null) {
                            holder.setText(R.id.tv_total_pay, PayOrderActivity.this.orderDetail.getTotalMoney() + "");
                            holder.setText(R.id.tv_balance, getString(R.string.balance) + "（" + PayOrderActivity.this.orderDetail.getMoney() + getString(R.string.yuan) + "）");

                            holder.setOnClickListener(R.id.ll_zhi_fu_bao, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // All three channels share the one orderPayReq and only change
                                    // its channel before sending it.
                                    orderPayReq.setChannel(PayChannel.ZFB_PHONE_NATIVE);
                                    mPresenter.requestOrderPay(context, orderPayReq, new LoadingDialog(context));
                                }
                            });

                            holder.setOnClickListener(R.id.ll_wei_xin, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderPayReq.setChannel(PayChannel.WX_NATIVE);
                                    mPresenter.requestOrderPay(context, orderPayReq, new LoadingDialog(context));
                                }
                            });

                            // When the balance is below the sum to pay, the balance row is greyed
                            // out, disabled and given no listener. For example, a balance of 10.0
                            // against a total of 25.0 leaves only the other two channels.
                            if (PayOrderActivity.this.orderDetail.getMoney() < PayOrderActivity.this.orderDetail.getTotalMoney()) {
                                ((ImageView) holder.findView(R.id.iv_balance)).setImageResource(R.drawable.ic_img_balance_gray);
                                ((TextView) holder.findView(R.id.tv_balance)).setTextColor(getResources().getColor(R.color.gray));
                                holder.findView(R.id.ll_balance).setEnabled(false);
                            } else {
                                holder.setOnClickListener(R.id.ll_balance, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderPayReq.setChannel(PayChannel.BALANCE);
                                        mPresenter.requestOrderPay(context, orderPayReq, new LoadingDialog(context));
                                    }
                                });
                            }
                        }
                    }
                };
            }
        });
        // Without a passed order, the order is fetched by number. Otherwise it is shown at once,
        // and orderNo is taken from it so that later reloads can fetch it by number.
        if (orderDetail == null) {
            postDataToServer();
        } else {
            orderNo = orderDetail.getOrderNo();
            refreshLayout.showLoadResult("", true);
            fillData(orderDetail);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Posts "ORDER_ROUTE_CAN_CLOSE" on RxBus each time this window gains focus.
        if (hasFocus) {
            RxBus.getInstance().post("ORDER_ROUTE_CAN_CLOSE", true);
        }
    }

    @Override
    public void postDataToServer() {
        // The refresh layout is passed along, so the presenter can drive its loading and result
        // state.
        mPresenter.getOrderDetail(context, new OrderDetailReq(orderNo), refreshLayout);
    }

    public static void startUI(Context context, String orderNum) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("ORDER_NUM", orderNum);
        context.startActivity(intent);
    }

    public static void startUI(Context context, OrderDetail orderDetail, ActivityOptionsCompat options) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("ORDER_DETAIL", orderDetail);
        // The transition options are used only from JELLY_BEAN up; older versions start the
        // activity without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void getOrderDetailSuccess(OrderDetail response) {
        // Only an order still waiting for payment is shown here. Any other state opens the
        // order-detail screen with the toolbar transition and closes this one.
        if (response.getStateId() == OrderStatus.WAITING_FOR_PAY.getStatus()) {
            fillData(response);
        } else {
            OrderDetailActivity.startUI(context, response, ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(mToolbar, "")));
            finish();//已支付订单，不再向下查找，直接跳转到订单详情
        }
    }

    private void fillData(OrderDetail response) {
        // A reload also runs through here, so it resets orderNo, orderDetail, orderTotal and the
        // shown sum to the server's values.
        orderNo = response.getOrderNo();
        this.orderDetail = response;
        orderTotal = response.getTotalMoney();
        mTvTotalMoney.setText(response.getTotalMoney() + "");
        mTvOrderNo.setText(response.getOrderNo() + "");
        mTvSiteName.setText(response.getSiteName() + "");
        // splitDuration's first three entries are joined with the hour, minute and second strings.
        mTvChargeTime.setText(TimeUtils.splitDuration(response.getChargeTime())[0] + getString(R.string.hour) + TimeUtils.splitDuration(response.getChargeTime())[1] + getString(R.string.minute) + TimeUtils.splitDuration(response.getChargeTime())[2] + getString(R.string.second));
        mTvChargeEle.setText(response.getQty() + "");
        mTvSum.setText(response.getTotalMoney() + "");
    }

    @Override
    public void requestShareSuccess(AppShare response) {

    }

    @Override
    public void requestOrderPaySuccess(OrderPayRes response) {
        // A missing or empty charge means the backend has paid the order at once (from the
        // balance): no Ping++ step follows, and the flow moves straight to the pay-success screen.
        if (response == null || response.getCharge() == null || response.getCharge().size() == 0) {
            showPaySuccess();
            return;
        }
        // The charge is serialized with Gson and handed to Pingpp.createPayment. The outcome
        // arrives later in onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
        String chargeParam = new Gson().toJson(response.getCharge());
        Pingpp.createPayment(this, chargeParam);
    }

    /** Opens the pay-success screen, closes this one a second later and tells the app the order is paid. */
    private void showPaySuccess() {
        PaySuccessActivity.startUI(context, orderDetail.getOrderNo(), ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<View, String>(mToolbar, "")));
        // The one-second timer is delivered on the main thread through ioToMain and added to
        // mRxManager, and finish runs when it fires.
        mRxManager.add(Observable.timer(1, TimeUnit.SECONDS).compose(RxSchedulers.<Long>ioToMain()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                onTimerFinished(aLong);
            }

            public void onTimerFinished(Long aLong) throws Exception {
                finish();
            }
        }));
        // Posts "PAY_SUCCESS" on RxBus straight after the timer is set up, not when it fires.
        RxBus.getInstance().post("PAY_SUCCESS", true);
    }

    @Override
    public void requestOrderPayFailed(String msg) {
        // After a failed pay request the order is loaded again, which refreshes the screen from
        // the server's current state.
        postDataToServer();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        // The pay sheet is dismissed on any returning result, whether from Ping++ or from the
        // coupon list.
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }

        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String payResult = intent.getExtras().getString("pay_result");
            String errorMsg = intent.getExtras().getString("error_msg");
            String extraMsg = intent.getExtras().getString("extra_msg");
            // The pay_result string is parsed into a PINGPayStatus. Only SUCCESS reports PAY_YES
            // and shows the success screen; every other status reports PAY_NO and leaves the user
            // on this screen. Every report is sent with OrderType.RECHARGE_ORDER.
            PINGPayStatus status = PINGPayStatus.parse(payResult);
            switch (status) {
                case SUCCESS:
                    mPresenter.payCallBack(context, new PayBackReq(orderNo, PayStatus.PAY_YES, OrderType.RECHARGE_ORDER), new LoadingDialog(context));
                    showPaySuccess();
                    break;
                case FAIL:
                    mPresenter.payCallBack(context, new PayBackReq(orderNo, PayStatus.PAY_NO, OrderType.RECHARGE_ORDER), new LoadingDialog(context));
                    break;
                case CANCEL:
                    mPresenter.payCallBack(context, new PayBackReq(orderNo, PayStatus.PAY_NO, OrderType.RECHARGE_ORDER), new LoadingDialog(context));
                    break;
                case INVALID:
                    mPresenter.payCallBack(context, new PayBackReq(orderNo, PayStatus.PAY_NO, OrderType.RECHARGE_ORDER), new LoadingDialog(context));
                    break;
                case UNKNOWN:
                    mPresenter.payCallBack(context, new PayBackReq(orderNo, PayStatus.PAY_NO, OrderType.RECHARGE_ORDER), new LoadingDialog(context));
                    break;
            }
        } else if (requestCode == REQUEST) {
            // A coupon is applied only on RESULT_OK with a non-null COUPON extra. The new sum is
            // orderTotal minus the coupon, passed through roundToTwoDecimals: 30.0 − 5.0 gives
            // 25.0, shown in mTvSum and written into orderDetail's total.
            if (resultCode == Activity.RESULT_OK) {
                coupon = (Coupon) intent.getExtras().getSerializable("COUPON");
                if (coupon != null) {
                    mTvCoupon.setText(" - " + coupon.getCouponMoney());
                    mTvSum.setText(DataUtils.roundToTwoDecimals(orderTotal - coupon.getCouponMoney()) + "");
                    orderDetail.setTotalMoney(DataUtils.roundToTwoDecimals(orderTotal - coupon.getCouponMoney()));
                }
            }
        }
    }

    @Override
    public void getComTagSuccess(List<ComTag> data, int type) {
        //do nothing
    }

    @Override
    public void onReqFailed(String msg) {
        // Failures are shown as a short toast of the message.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void payCallBackSuccess(String message) {

    }

    @Override
    public void createComSuccess(String message) {

    }
}
