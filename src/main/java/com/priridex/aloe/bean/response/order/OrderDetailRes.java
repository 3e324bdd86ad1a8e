/*
 * Holds one OrderDetail in a field named order, the same shape as ChargeDetailRes.
 */
package com.priridex.aloe.bean.response.order;

import com.priridex.aloe.bean.po.order.OrderDetail;

/**
 * One charging order.
 */
public class OrderDetailRes {

    private OrderDetail order;

    public OrderDetail getOrder() {
        return order;
    }
}
