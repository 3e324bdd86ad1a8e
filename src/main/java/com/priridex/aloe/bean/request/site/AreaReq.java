package com.priridex.aloe.bean.request.site;

/**
 * Asks for the districts around a position.
 */
public class AreaReq {

    private double latitude;
    private double longitude;

    public AreaReq(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
