/*
 * Account summary holding a balance, a coupon count, points, a corporate balance and a
 * corporate-user flag, with plain accessors and no logic.
 */
package com.priridex.aloe.bean.response.user;

public class UserAccRes {
    private Double money;

    private Integer couponQty;

    private Integer point;

    private Double corporateMoney;

    /**
     * A primitive int, so it reads 0 when never set, while every other field here is a wrapper
     * type that stays null until set.
     */
    private int isCorporateUser;

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public Integer getCouponQty() {
        return couponQty;
    }

    public void setCouponQty(Integer couponQty) {
        this.couponQty = couponQty;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Double getCorporateMoney() {
        return corporateMoney;
    }

    public void setCorporateMoney(Double corporateMoney) {
        this.corporateMoney = corporateMoney;
    }

    public int getIsCorporateUser() {
        return isCorporateUser;
    }

    public void setIsCorporateUser(int isCorporateUser) {
        this.isCorporateUser = isCorporateUser;
    }
}
