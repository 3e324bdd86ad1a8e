package com.priridex.aloe.bean.request.charge;

/**
 * Asks for the reservation screen of a site.
 */
public class PreReserveReq {

    private String siteId;

    public PreReserveReq(String siteId) {
        this.siteId = siteId;
    }
}
