/*
 * Extends the site data with the figures shown before booking a pile: a quick-charge booking
 * price, parkFree, and available and total pile counts, both overall and for quick-charge piles.
 * It holds values only; every accessor passes its field through unchanged.
 */
package com.priridex.aloe.bean.po.charge;

import com.priridex.aloe.bean.po.site.SiteBase;

/**
 * 预预约信息
 */
public class PreReserve extends SiteBase {
    /**
     * 快充预约价格
     */
    private Double quickBookingPrice;
    /**
     * Boxed Double like quickBookingPrice, so it reads as null when absent. The int counts below
     * default to 0 instead.
     */
    private Double parkFree;
    private int avaQty;
    private int totalQty;

    private int quickAvaQty;


    /**
     * 快充总电桩数
     */
    private int quickTotalQty;

    public Double getQuickBookingPrice() {
        return quickBookingPrice;
    }

    public void setQuickBookingPrice(Double quickBookingPrice) {
        this.quickBookingPrice = quickBookingPrice;
    }

    public Double getParkFree() {
        return parkFree;
    }

    public void setParkFree(Double parkFree) {
        this.parkFree = parkFree;
    }

    public int getAvaQty() {
        return avaQty;
    }

    public void setAvaQty(int avaQty) {
        this.avaQty = avaQty;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public int getQuickAvaQty() {
        return quickAvaQty;
    }

    public void setQuickAvaQty(int quickAvaQty) {
        this.quickAvaQty = quickAvaQty;
    }

    public int getQuickTotalQty() {
        return quickTotalQty;
    }

    public void setQuickTotalQty(int quickTotalQty) {
        this.quickTotalQty = quickTotalQty;
    }
}
