package com.priridex.aloe.bean.request.site;

/**
 * Asks for a site's detail, with its distance from the given position.
 */
public class SiteDetailReq {

    private String siteId;
    private Double latitude;
    private Double longitude;

    public SiteDetailReq(String siteId, Double latitude, Double longitude) {
        this.siteId = siteId;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
