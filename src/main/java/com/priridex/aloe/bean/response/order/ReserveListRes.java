/*
 * Response holder for a list of Reserve records, exposed through a bookingOrders getter and setter
 * with no other logic.
 */
package com.priridex.aloe.bean.response.order;

import com.priridex.aloe.bean.po.charge.Reserve;

import java.util.List;

public class ReserveListRes {

    private List<Reserve> bookingOrders;

    public List<Reserve> getBookingOrders() {
        return bookingOrders;
    }

    public void setBookingOrders(List<Reserve> bookingOrders) {
        this.bookingOrders = bookingOrders;
    }
}
