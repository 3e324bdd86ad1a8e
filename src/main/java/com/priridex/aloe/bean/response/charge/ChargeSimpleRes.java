/*
 * Serializable wrapper for one OrderDetail under property orderSimple. Serialization succeeds only
 * if the referenced OrderDetail is itself serializable or null.
 */
package com.priridex.aloe.bean.response.charge;

import com.priridex.aloe.bean.po.order.OrderDetail;

import java.io.Serializable;

public class ChargeSimpleRes implements Serializable{

    private OrderDetail orderSimple;

    public OrderDetail getOrderSimple() {
        return orderSimple;
    }

    public void setOrderSimple(OrderDetail orderSimple) {
        this.orderSimple = orderSimple;
    }
}
