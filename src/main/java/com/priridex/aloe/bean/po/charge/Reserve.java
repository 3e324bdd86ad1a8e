/*
 * One booking order as listed: order number, site name, booking and keep times, amount, order
 * state, pile pattern and pay state. Three display helpers compare bookingOrderState against
 * ReserveStatus codes to produce a state label, a sign prefix for the amount and a text color.
 * Each helper tests the states in a fixed order and returns its own default when no branch
 * matches.
 */
package com.priridex.aloe.bean.po.charge;

import android.content.Context;

import com.priridex.aloe.R;
import com.priridex.aloe.bean.po.enums.ReserveStatus;

/**
 * 预约
 */
public class Reserve {
    /**
     * 预约订单号
     */
    private String bookingOrderNo;
    /**
     * 站点名称
     */
    private String siteName;
    /**
     * 开始预约时间
     */
    private Long bookingTime;
    /**
     * 保留时间
     */
    private Long keepTime;
    /**
     * 预约金额
     */
    private Double bookingMoney;
    /**
     * 预约订单状态
     */
    private int bookingOrderState;
    /**
     * 电桩类型
     */
    private int pilePattern;
    /**
     * 预约订单支付状态
     */
    private int bookingOrderPayState;

    public String getBookingOrderNo() {
        return bookingOrderNo;
    }

    public void setBookingOrderNo(String bookingOrderNo) {
        this.bookingOrderNo = bookingOrderNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * Boxed Long, so this returns null when no booking time was set. Unboxing that null into a
     * long would throw. keepTime behaves the same way.
     */
    public Long getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(Long bookingTime) {
        this.bookingTime = bookingTime;
    }

    public Long getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(Long keepTime) {
        this.keepTime = keepTime;
    }

    public Double getBookingMoney() {
        return bookingMoney;
    }

    public void setBookingMoney(Double bookingMoney) {
        this.bookingMoney = bookingMoney;
    }

    public int getBookingOrderState() {
        return bookingOrderState;
    }

    public void setBookingOrderState(int bookingOrderState) {
        this.bookingOrderState = bookingOrderState;
    }



    public int getPilePattern() {
        return pilePattern;
    }

    public void setPilePattern(int pilePattern) {
        this.pilePattern = pilePattern;
    }

    public int getBookingOrderPayState() {
        return bookingOrderPayState;
    }

    public void setBookingOrderPayState(int bookingOrderPayState) {
        this.bookingOrderPayState = bookingOrderPayState;
    }

    /**
     * Covers RESERVING, PAY_SUCCESS, RESERVE_CANCEL and WAIT_FOR_PAY. Any other state returns an
     * empty string, so the label is blank instead of failing.
     */
    public String getOrderStateString(Context context) {
        if (bookingOrderState == ReserveStatus.RESERVING.getStatus()) {
            return context.getResources().getString(R.string.reserving);

        } else if (bookingOrderState == ReserveStatus.PAY_SUCCESS.getStatus()) {

            return context.getResources().getString(R.string.payed);
        } else if (bookingOrderState == ReserveStatus.RESERVE_CANCEL.getStatus()) {
            return context.getResources().getString(R.string.cancel_reserve);

        } else if (bookingOrderState == ReserveStatus.WAIT_FOR_PAY.getStatus()){
            return context.getResources().getString(R.string.waiting_for_pay);

        }
        return "";
    }

    /**
     * 金额前的负号前缀
     */
    public String getOrderFuStr() {
        // Only PAY_SUCCESS yields "-". Every other state, known or not, yields an empty string, so
        // the amount is shown unsigned.
        if (bookingOrderState == ReserveStatus.RESERVING.getStatus()) {
            return "";

        } else if (bookingOrderState == ReserveStatus.PAY_SUCCESS.getStatus()) {

            return "-";
        } else if (bookingOrderState == ReserveStatus.RESERVE_CANCEL.getStatus()) {
            return "";

        } else if (bookingOrderState == ReserveStatus.WAIT_FOR_PAY.getStatus()) {
            return "";

        }
        return "";
    }


    /**
     * RESERVING and any unmatched code use colorMain, PAY_SUCCESS and -1 use gray_002, and
     * RESERVE_CANCEL uses red_004. WAIT_FOR_PAY has no branch of its own, so it falls to colorMain
     * unless its code equals one tested earlier.
     */
    public int getOrderStateColor(Context context) {
        if (bookingOrderState == ReserveStatus.RESERVING.getStatus()) {
            return context.getResources().getColor(R.color.colorMain);

        } else if (bookingOrderState == ReserveStatus.PAY_SUCCESS.getStatus()) {

            return context.getResources().getColor(R.color.gray_002);
        } else if (bookingOrderState == ReserveStatus.RESERVE_CANCEL.getStatus()) {
            return context.getResources().getColor(R.color.red_004);
        } else if (bookingOrderState == -1) {
            return context.getResources().getColor(R.color.gray_002);
        }
        return context.getResources().getColor(R.color.colorMain);

    }
}
