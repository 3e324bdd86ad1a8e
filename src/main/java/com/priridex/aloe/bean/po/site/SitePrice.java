/*
 * Holds one pricing entry for a pile pattern: the price, the booking price and the service price
 * with its type, all prices kept as strings rather than numbers.
 */
package com.priridex.aloe.bean.po.site;

public class SitePrice {
    /**
     * The fields have no access modifier, so code in this package can read and write them without
     * the accessors.
     */
    int pilePattern;
    String price;
    String bookingPrice;
    int servicePriceType;
    String servicePrice;

    public int getPilePattern() {
        return this.pilePattern;
    }

    public void setPilePattern(int pilePattern) {
        this.pilePattern = pilePattern;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBookingPrice() {
        return this.bookingPrice;
    }

    public void setBookingPrice(String bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public int getServicePriceType() {
        return this.servicePriceType;
    }

    public void setServicePriceType(int servicePriceType) {
        this.servicePriceType = servicePriceType;
    }

    public String getServicePrice() {
        return this.servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }
}
