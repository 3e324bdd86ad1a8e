package com.priridex.aloe.bean.po.site;

/**
 * One row of the price detail list, built on the client from a Price.
 */
public class PriceItem {

    private String title;
    private String time;
    private String fee;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
