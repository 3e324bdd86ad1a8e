package com.priridex.aloe.bean.request.site;

import com.priridex.aloe.bean.po.enums.CurrentType;
import com.priridex.aloe.bean.po.enums.PilePattern;

/**
 * Sites for the map around a centre. The filters stay null until set; null or -1 means no filter.
 * currentType holds CurrentType's code and pilePattern PilePattern's.
 */
public class MapSiteReq {

    private int mapType;
    private double latitude;
    private double longitude;
    /**
     * Radius in metres
     */
    private float radius;
    /**
     * The map's zoom level
     */
    private float aggregationLevel;
    private Integer currentType;
    private Integer pilePattern;
    /**
     * 1: only sites that take reservations
     */
    private Integer isBooking;

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setAggregationLevel(float aggregationLevel) {
        this.aggregationLevel = aggregationLevel;
    }

    public void setPilePattern(Integer pilePattern) {
        this.pilePattern = pilePattern;
    }

    public void setIsBooking(Integer isBooking) {
        this.isBooking = isBooking;
    }

    public void setCurrentType(CurrentType currentType) {
        this.currentType = currentType.getType();
    }

    public void setPilePattern(PilePattern pilePattern) {
        this.pilePattern = pilePattern.getType();
    }
}
