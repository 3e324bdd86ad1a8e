package com.priridex.aloe.bean.request.site;

/**
 * Removes several favourite sites at once.
 */
public class FavorDelReq {

    private String[] siteIds;

    public FavorDelReq(String[] siteIds) {
        this.siteIds = siteIds;
    }
}
