package com.priridex.aloe.bean.response.user;

import java.util.Map;

/**
 * The Ping++ charge object to pay with; null or empty when nothing is left to pay (e.g. paid
 * from the balance).
 */
public class OrderPayRes {

    private Map<String, Object> charge;

    public Map<String, Object> getCharge() {
        return charge;
    }
}
