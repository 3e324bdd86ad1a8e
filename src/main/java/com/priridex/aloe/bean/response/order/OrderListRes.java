/*
 * Wraps a page of Order summaries; getOrders returns the held list, which is null if unset.
 */
package com.priridex.aloe.bean.response.order;

import com.priridex.aloe.bean.po.order.Order;
import java.util.List;

/**
 * A page of charging orders.
 */
public class OrderListRes {

    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }
}
