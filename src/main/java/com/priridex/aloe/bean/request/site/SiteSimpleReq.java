package com.priridex.aloe.bean.request.site;

/**
 * Asks for a site's summary, with its distance from the given position.
 */
public class SiteSimpleReq {

    private Double latitude;
    private Double longitude;
    private String siteId;

    public SiteSimpleReq(Double latitude, Double longitude, String siteId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.siteId = siteId;
    }
}
