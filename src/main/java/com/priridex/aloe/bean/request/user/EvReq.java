package com.priridex.aloe.bean.request.user;

/**
 * Rates a finished charging order: the site, the text, the stars, the chosen tag and the order.
 */
public class EvReq {

    private String siteId;
    private String content;
    private int rate;
    private int tagId;
    private String orderNo;

    public EvReq(String siteId, String content, int rate, int tagId, String orderNo) {
        this.siteId = siteId;
        this.content = content;
        this.rate = rate;
        this.tagId = tagId;
        this.orderNo = orderNo;
    }
}
