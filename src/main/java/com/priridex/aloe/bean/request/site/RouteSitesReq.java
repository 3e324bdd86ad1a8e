package com.priridex.aloe.bean.request.site;

import com.amap.api.maps.model.LatLng;

/**
 * Sites along a driving route from origin to destination. strategy is the route planning
 * strategy and routeIndex the chosen one of the planned routes.
 */
public class RouteSitesReq {

    private double originLatitude;
    private double originLongitude;
    private double destLatitude;
    private double destLongitude;
    private int strategy;
    private int routeIndex;
    private String keyword;

    public RouteSitesReq(LatLng origin, LatLng dest, int strategy, int routeIndex, String keyword) {
        this.originLatitude = origin.latitude;
        this.originLongitude = origin.longitude;
        this.destLatitude = dest.latitude;
        this.destLongitude = dest.longitude;
        this.strategy = strategy;
        this.routeIndex = routeIndex;
        this.keyword = keyword;
    }
}
