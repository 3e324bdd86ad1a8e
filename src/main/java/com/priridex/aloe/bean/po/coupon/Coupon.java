package com.priridex.aloe.bean.po.coupon;

import java.io.Serializable;

/**
 * A coupon of the user; start and end times are "yyyy-MM-dd HH:mm:ss" strings. It goes back to the
 * payment screen in an Intent, so it is Serializable.
 */
public class Coupon implements Serializable {

    private String couponId;
    private String couponName;
    /**
     * Amount taken off the order
     */
    private Double couponMoney;
    /**
     * Least order amount the coupon can be used on
     */
    private Double needMoney;
    private String startTime;
    private String endTime;
    /**
     * 1 usable, other values not usable
     */
    private int stateId;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public Double getCouponMoney() {
        return couponMoney;
    }

    public Double getNeedMoney() {
        return needMoney;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStateId() {
        return stateId;
    }
}
