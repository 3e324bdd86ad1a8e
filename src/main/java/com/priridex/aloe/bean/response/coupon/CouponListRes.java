/*
 * Wraps a page of coupons; getCoupons returns the held list itself, which is null when none was
 * set.
 */
package com.priridex.aloe.bean.response.coupon;

import com.priridex.aloe.bean.po.coupon.Coupon;
import java.util.List;

/**
 * A page of coupons.
 */
public class CouponListRes {

    private List<Coupon> coupons;

    public List<Coupon> getCoupons() {
        return coupons;
    }
}
