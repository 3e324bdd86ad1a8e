/*
 * Maps whether an order is paid to an integer flag: 1 paid, 0 unpaid.
 */
package com.priridex.aloe.bean.po.enums;

public enum PayStatus {
    PAY_YES(1), //已支付
    PAY_NO(0); // 未支付

    private int status;

    PayStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
