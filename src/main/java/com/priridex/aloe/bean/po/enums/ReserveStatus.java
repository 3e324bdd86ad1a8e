/*
 * Maps reservation states to integer status codes; a cancelled reservation uses -2 and one waiting
 * for payment uses 2.
 */
package com.priridex.aloe.bean.po.enums;

public enum ReserveStatus {

    RESERVING(0), // 预约中
    PAY_SUCCESS(1), // 预约成功
    RESERVE_CANCEL(-2), // 预约取消
    WAIT_FOR_PAY(2); // 待缴费


    private int status;

    ReserveStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
