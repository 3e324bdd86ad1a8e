/*
 * Response carrying the results of a charge or booking: an order number, a booking order number,
 * remaining time and a URL. All four are reference types, so any of them can be null when the
 * response leaves it out.
 */
package com.priridex.aloe.bean.response.charge;

public class ChargeOrBookRes {

    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * 预约订单编号
     */
    private String bookingOrderNo;

    /**
     * 剩余时间
     */
    private Long leftTime;

    /**
     * url地址
     */
    private String discoveryUrl;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBookingOrderNo() {
        return bookingOrderNo;
    }

    public void setBookingOrderNo(String bookingOrderNo) {
        this.bookingOrderNo = bookingOrderNo;
    }

    public Long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(Long leftTime) {
        this.leftTime = leftTime;
    }

    public String getDiscoveryUrl() {
        return discoveryUrl;
    }

    public void setDiscoveryUrl(String discoveryUrl) {
        this.discoveryUrl = discoveryUrl;
    }
}
