/*
 * Maps payment methods to the integer codes 0, 1 and 3 that OrderDetail.payment is compared
 * against.
 */
package com.priridex.aloe.bean.po.enums;

public enum PayType {

    WX_PAY(0), // 微信
    ZHI_FU_BAO(1), // 支付宝
    CASH(3); // 现金

    private int payment;

    PayType(int payment) {
        this.payment = payment;
    }

    public int getPayment() {
        return payment;
    }
}
