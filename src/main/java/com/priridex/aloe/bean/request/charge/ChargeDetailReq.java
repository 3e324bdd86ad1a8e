package com.priridex.aloe.bean.request.charge;

/**
 * Names the charging order to read or stop.
 */
public class ChargeDetailReq {

    private String orderNo;

    public ChargeDetailReq(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
