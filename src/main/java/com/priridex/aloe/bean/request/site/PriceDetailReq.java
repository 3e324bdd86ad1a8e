package com.priridex.aloe.bean.request.site;

/**
 * Asks for the price periods of a site.
 */
public class PriceDetailReq {

    private String siteId;

    public PriceDetailReq(String siteId) {
        this.siteId = siteId;
    }
}
