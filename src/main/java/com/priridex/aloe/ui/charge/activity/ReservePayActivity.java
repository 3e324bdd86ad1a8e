/*
 * Shows an unpaid charging-pile reservation, counts down the time left to pay, and lets the user
 * pay or cancel it. The booking arrives either as a full ReserveDetail in the intent or as a
 * booking number, which the presenter then loads. After that, the presenter callbacks
 * getReserveDetailSuccess, unSubscribePileSuccess, requestOrderPaySuccess and
 * requestOrderPayFailed drive the screen. Paying goes through a bottom sheet that picks a channel
 * and asks the presenter for an order payment. A Ping++ charge in the reply is handed to Pingpp,
 * whose result comes back in onActivityResult and is reported through payCallBack.
 */
package com.priridex.aloe.ui.charge.activity;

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
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.charge.ReserveDetail;
import com.priridex.aloe.bean.po.enums.OrderType;
import com.priridex.aloe.bean.po.enums.PINGPayStatus;
import com.priridex.aloe.bean.po.enums.PayStatus;
import com.priridex.aloe.bean.po.enums.PayChannel;
import com.priridex.aloe.bean.po.enums.ReserveStatus;
import com.priridex.aloe.bean.request.order.ReserveDetailReq;
import com.priridex.aloe.bean.request.user.OrderPayReq;
import com.priridex.aloe.bean.request.user.PayBackReq;
import com.priridex.aloe.bean.response.user.OrderPayRes;
import com.priridex.aloe.ui.charge.contract.ReservePayContract;
import com.priridex.aloe.ui.charge.model.ReservePayModel;
import com.priridex.aloe.ui.charge.presenter.ReservePayPresenter;
import com.priridex.aloe.ui.mine.activity.order.ReserveDetailActivity;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.rx.RxBus;
import com.priridex.common.rx.RxSchedulers;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.common.widget.dialog.sheet.SheetDialogHelper;
import com.priridex.common.widget.refresh.CommonRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * bookingNo and reserveDetail hold the current booking, and the pay flow reads both, so they must
 * be set before the pay button is used.
 */
public class ReservePayActivity extends CommonActivity<ReservePayModel, ReservePayPresenter> implements ReservePayContract.View {

    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout refreshLayout;

    @Bind(R.id.tv_left_time)
    protected TextView mTvLeftTime;

    @Bind(R.id.tv_unsubscribe)
    protected TextView mTvUnsubscribe;

    @Bind(R.id.tv_pay)
    protected TextView mTvPay;

    @Bind(R.id.tv_vol)
    protected TextView mTvVol;

    @Bind(R.id.toolbar)
    protected CommonToolBar mToolbar;

    @Bind(R.id.tv_total_money)
    protected TextView mTvTotalMoney;

    @Bind(R.id.tv_site_name)
    protected TextView mTvSiteName;

    @Bind(R.id.tv_charge_type)
    protected TextView mTvChargeType;

    @Bind(R.id.tv_booking_time)
    protected TextView mTvBookingTime;

    @Bind(R.id.tv_book_fee)
    protected TextView mTvBookFee;

    @Bind(R.id.tv_pile_sn)
    protected TextView mTvPileSn;

    @Bind(R.id.tv_pile_name)
    protected TextView mTvPileName;

    @Bind(R.id.tv_current_type)
    protected TextView mTvCurrentType;

    @Bind(R.id.tv_standard)
    protected TextView mTvStandard;

    @Bind(R.id.tv_power)
    protected TextView mTvPower;

    @Bind(R.id.tv_pile_inter_code)
    protected TextView mTvPileInterCode;

    /**
     * Booking currently on screen; it is replaced whenever a fresh WAIT_FOR_PAY detail is loaded.
     */
    private ReserveDetail reserveDetail;
    private String bookingNo;
    /**
     * Seconds remaining to pay, decremented once per countdown tick.
     */
    private long leftTime;
    /**
     * Handle to the running countdown, so a reload can stop it before starting another.
     */
    private Disposable countDownDis;
    /**
     * Last payment sheet built; kept so onActivityResult can dismiss it when the payment screen
     * returns.
     */
    private SheetDialogHelper dialogHelper;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The two extras are alternatives set by the two startUI overloads: BOOKING_NO on its own
        // or RESERVE_DETAIL on its own.
        bookingNo = getIntent().getStringExtra("BOOKING_NO");
        reserveDetail = (ReserveDetail) getIntent().getSerializableExtra("RESERVE_DETAIL");
        // With neither extra the method stops here, so no click listeners are set and nothing is
        // loaded.
        if (TextUtils.isEmpty(bookingNo) && reserveDetail == null){
            return;
        }
        mTvUnsubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reason 0 marks a cancellation the user asked for; the countdown sends 1 instead.
                unSubscribe(0);
            }
        });
        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One request is built per tap and shared by every channel listener below. Each
                // listener only sets the channel before sending it.
                final OrderPayReq orderPayReq = new OrderPayReq();
                orderPayReq.setOrderNo(bookingNo);
                // The amount charged is the booking money, the same value shown as the total.
                orderPayReq.setAmount(reserveDetail.getBookingMoney());

                // The sheet's convert callback fills the pay layout from the booking: the total,
                // the balance with currency text, and a listener for each payment channel.
                dialogHelper = new SheetDialogHelper<ReserveDetail>(context, R.layout.sheet_dialog_pay_order, reserveDetail) {
                    @Override
                    public void convert(ViewHolder holder, final ReserveDetail data) {
                        if (reserveDetail != null){
                            holder.setText(R.id.tv_total_pay, data.getBookingMoney() + "");
                            // For a balance of 25.5 the label reads the balance string, then
                            // （25.5）, then the yuan string.
                            holder.setText(R.id.tv_balance, getString(R.string.balance) + "（" + data.getMoney() + "）" + getString(R.string.yuan));

                            holder.setOnClickListener(R.id.ll_zhi_fu_bao, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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

                            holder.setOnClickListener(R.id.ll_balance, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    orderPayReq.setChannel(PayChannel.BALANCE);
                                    mPresenter.requestOrderPay(context, orderPayReq, new LoadingDialog(context));
                                }
                            });

                            // Balance is greyed out and disabled when it is less than the booking
                            // money. For example, a balance of 10 against a booking of 10 can pay.
                            if (data.getMoney() < data.getBookingMoney()) {
                                ImageView ivBalance = (ImageView) holder.getView(R.id.iv_balance);
                                ivBalance.setImageResource(R.drawable.ic_img_balance_gray);
                                TextView tvBalance = (TextView) holder.getView(R.id.tv_balance);
                                tvBalance.setTextColor(getResources().getColor(R.color.gray));
                                holder.getView(R.id.ll_balance).setEnabled(false);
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

        // A passed-in detail is shown at once and supplies bookingNo. Otherwise the detail is
        // fetched by number and shown from getReserveDetailSuccess.
        if (reserveDetail == null){
            postDataToServer();
        } else {
            bookingNo = reserveDetail.getBookingOrderNo();
            // Tells the refresh layout the load succeeded, since this path makes no network
            // request.
            refreshLayout.showLoadResult("", true);
            initData(reserveDetail);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every time this screen gains focus it posts RESERVE_ROUTE_CAN_CLOSE;
        // ReserveRouteActivity listens for it and closes itself 400 ms later.
        if (hasFocus){
            RxBus.getInstance().post("RESERVE_ROUTE_CAN_CLOSE", true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserve_pay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void postDataToServer() {
        // Loads the booking by number, with the refresh layout passed to the presenter for loading
        // state. It is also used to reload after a failed payment request.
        mPresenter.getReserveDetail(context, new ReserveDetailReq(bookingNo), refreshLayout);
    }

    /**
     * Copies the booking into the views and restarts the countdown. keepTime is read in seconds:
     * divided by 60 for minutes and by 3600 for hours.
     */
    private void initData(ReserveDetail reserveDetail){
        mTvTotalMoney.setText(reserveDetail.getBookingMoney() + "");
        mTvSiteName.setText(reserveDetail.getSiteName() + "");
        mTvChargeType.setText(reserveDetail.getPileTypeString(ReservePayActivity.this) + "");
        mTvBookingTime.setText(getString(R.string.preReserve) + " " + reserveDetail.getKeepTime()/60 + getString(R.string.minute));
        // The fee line is price per hour times hours held. With a price of 6 and a keepTime of
        // 1800, it reads 6, the per-hour unit, x 0.5, the hour unit, = 3.0 and the yuan unit.
        mTvBookFee.setText(reserveDetail.getBookingPrice() + getString(R.string.unit_yuan_hour) + " x " + reserveDetail.getKeepTime()/3600F + getString(R.string.hour) + " = " + (reserveDetail.getBookingPrice() * reserveDetail.getKeepTime())/3600D + " " + getString(R.string.yuan));

        mTvPileSn.setText(reserveDetail.getSn() + " " + reserveDetail.getPileInterfaceCode());
        mTvPileName.setText(reserveDetail.getPileName() + "  ");
        mTvPileInterCode.setText(reserveDetail.getPileInterfaceName() + "");
        mTvCurrentType.setText(reserveDetail.getCurrentTypeStr(context));
        mTvStandard.setText(reserveDetail.getInterfaceStr(context));
        mTvPower.setText(reserveDetail.getPower() + getString(R.string.power_kw));
        mTvVol.setText(reserveDetail.getVoltageLowerLimits() + " ~ " + reserveDetail.getVoltageUpperLimits());

        leftTime = reserveDetail.getLeftTime();
        // stop a countdown left over from an earlier load before starting a new one
        if (countDownDis != null) {
            countDownDis.dispose();
        }
        // interval with no initial delay ticks at once and then every second. ioToMain delivers
        // the ticks on the main thread so the text view can be updated. Adding the subscription to
        // mRxManager ties it to the activity's managed subscriptions.
        mRxManager.add(countDownDis = Observable.interval(0, 1, TimeUnit.SECONDS).compose(RxSchedulers.<Long>ioToMain()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // When the time is used up, the countdown disposes itself and cancels the booking
                // with reason 1.
                if (leftTime <= 0){
                    countDownDis.dispose();
                    unSubscribe(1);
                    return;
                }
                // Decrements, then shows minutes and seconds without zero padding: starting from
                // 65, the first tick shows 1 : 4.
                leftTime --;
                mTvLeftTime.setText((leftTime/60) + " : " + leftTime%60);
            }
        }));
    }

    /**
     * reason travels with the booking number: 0 comes from the cancel button and 1 from the
     * countdown running out.
     */
    private void unSubscribe(int reason){
        mPresenter.unSubscribePile(context, new ReserveDetailReq(bookingNo, reason), new LoadingDialog(this));
    }

    @Override
    public void getReserveDetailSuccess(ReserveDetail reserveDetail) {
        // Only a booking still waiting for payment stays here. Any other state opens
        // ReserveDetailActivity with the toolbar transition and closes this screen.
        if (reserveDetail.getBookingOrderState() == ReserveStatus.WAIT_FOR_PAY.getStatus()){
            this.reserveDetail = reserveDetail;
            initData(reserveDetail);
        } else {
            ReserveDetailActivity.startUI(context, reserveDetail,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(mToolbar, "")));
            finish();
        }
    }

    @Override
    public void unSubscribePileSuccess(String msg) {
        // Shows the server's message, then posts UN_SUBSCRIBE for RxBus listeners before closing.
        SnackbarUtils.showLongGray(this, msg);
        RxBus.getInstance().post("UN_SUBSCRIBE", true);
        finish();
    }

    @Override
    public void requestOrderPaySuccess(OrderPayRes orderPayRes) {
        // A reply without charge objects needs no Ping++ step. It takes the same path as a
        // successful Ping++ payment: open ReserveActivity, post PAY_SUCCESS and finish.
        if (orderPayRes == null || orderPayRes.getCharge() == null || orderPayRes.getCharge().size() == 0){
            ReserveActivity.startUI(context, reserveDetail.getBookingOrderNo(),
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(mToolbar, "")));

            // Finishing is delayed one second after ReserveActivity is started.
            mRxManager.add(Observable.timer(1, TimeUnit.SECONDS).compose(RxSchedulers.<Long>ioToMain()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    finish();
                }
            }));

            RxBus.getInstance().post("PAY_SUCCESS", true);
            return;
        }

        // The charge list is sent to Ping++ as JSON, and the outcome returns through
        // onActivityResult with Pingpp.REQUEST_CODE_PAYMENT.
        Pingpp.createPayment(this, new Gson().toJson(orderPayRes.getCharge()));

    }

    @Override
    public void payCallBackSuccess(String cardSn) {

    }

    /**
     * A failed request reloads the booking; if its state changed on the server,
     * getReserveDetailSuccess moves the user to the detail screen.
     */
    @Override
    public void requestOrderPayFailed(String msg) {
        postDataToServer();
    }

    /**
     * Opens the screen with only a booking number, so the details are fetched after start.
     */
    public static void startUI(Context context, String bookingNo){
        Intent intent = new Intent(context, ReservePayActivity.class);
        intent.putExtra("BOOKING_NO", bookingNo);
        context.startActivity(intent);
    }


    /**
     * Opens the screen with an already loaded detail and a transition. The options bundle is
     * passed only on Jelly Bean and later, where startActivity accepts one.
     */
    public static void startUI(Context context, ReserveDetail reserveDetail, ActivityOptionsCompat activityOptionsCompat){
        Intent intent = new Intent(context, ReservePayActivity.class);
        intent.putExtra("RESERVE_DETAIL", reserveDetail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, activityOptionsCompat.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The sheet is dismissed on any returned result, whatever the request code.
        if (dialogHelper != null){
            dialogHelper.dismiss();
        }
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg");
            // Only SUCCESS moves on. Cancel or failure leaves the screen open so the user can try
            // again; either way the result is reported, as the order and recharge screens do.
            PINGPayStatus payStatus = PINGPayStatus.parse(result);
            mPresenter.payCallBack(context, new PayBackReq(bookingNo, payStatus == PINGPayStatus.SUCCESS ? PayStatus.PAY_YES : PayStatus.PAY_NO, OrderType.RECHARGE_ORDER), new LoadingDialog(context));
            switch (payStatus){
                case SUCCESS:
                    // This branch repeats the no-charge path of requestOrderPaySuccess: open
                    // ReserveActivity, close after one second, post PAY_SUCCESS.
                    ReserveActivity.startUI(context, reserveDetail.getBookingOrderNo(),
                            ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(mToolbar, "")));

                    mRxManager.add(Observable.timer(1, TimeUnit.SECONDS).compose(RxSchedulers.<Long>ioToMain()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            finish();
                        }
                    }));
                    RxBus.getInstance().post("PAY_SUCCESS", true);
                    break;
                    default:
                        break;
            }
        }
    }
}
