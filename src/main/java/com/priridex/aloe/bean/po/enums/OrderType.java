package com.priridex.aloe.bean.po.enums;

/**
 * Kind of order a payment result is reported for (PayBackReq's orderType).
 */
public enum OrderType {
    RECHARGE_ORDER(2);

    private int type;

    OrderType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
