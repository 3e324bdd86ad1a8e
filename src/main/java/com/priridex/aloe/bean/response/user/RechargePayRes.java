package com.priridex.aloe.bean.response.user;

import java.util.Map;

/**
 * A created recharge order and the Ping++ charge object to pay it with.
 */
public class RechargePayRes {

    private String orderNo;
    private Map<String, Object> charge;

    public String getOrderNo() {
        return orderNo;
    }

    public Map<String, Object> getCharge() {
        return charge;
    }
}
