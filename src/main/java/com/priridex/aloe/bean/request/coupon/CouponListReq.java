/*
 * Paged coupon-list request with a filter code taken from CouponType; page fields come from
 * BasePage.
 */
package com.priridex.aloe.bean.request.coupon;

import com.priridex.aloe.bean.request.BasePage;

public class CouponListReq extends BasePage {

    private int isOutOfDate;

    /**
     * Leaves isOutOfDate at 0, which is the NOT_OUT_OF_DATE code.
     */
    public CouponListReq() {

    }

    public CouponListReq(CouponType isOutOfDate) {
        super();
        this.isOutOfDate = isOutOfDate.getType();
    }

    public CouponListReq(int page, int size, CouponType isOutOfDate) {
        super(page, size);
        this.isOutOfDate = isOutOfDate.getType();
    }

    /**
     * The codes do not follow declaration order: 1, 0, then 2.
     */
    public enum CouponType {
        OUT_OF_DATE(1),
        NOT_OUT_OF_DATE(0),
        CAN_USE(2);

        private int type;

        CouponType(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }

    }
}
