package com.priridex.aloe.bean.request.order;

/**
 * Names the charging order to show.
 */
public class OrderDetailReq {

    private String orderNo;

    public OrderDetailReq(String orderNo) {
        this.orderNo = orderNo;
    }
}
