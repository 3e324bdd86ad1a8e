package com.priridex.aloe.bean.response.charge;

import com.priridex.aloe.bean.po.order.OrderDetail;

/**
 * A charging order as charging starts, runs or stops.
 */
public class ChargeDetailRes {

    private OrderDetail order;

    public OrderDetail getOrder() {
        return order;
    }
}
