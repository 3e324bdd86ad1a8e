package com.priridex.aloe.bean.request.user;

import com.priridex.aloe.bean.po.enums.PayChannel;

/**
 * Pays an order (charging or reservation) through a channel; channel holds PayChannel's code.
 */
public class OrderPayReq {

    private String orderNo;
    private Double amount;
    private Integer channel;
    private String couponId;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setChannel(PayChannel channel) {
        this.channel = channel.getType();
    }
}
