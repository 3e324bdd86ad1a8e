// Stand-in for AMap's com.amap.api.navi.model.AMapNaviPath (navi SDK).
package com.amap.api.navi.model;

import java.util.List;

/**
 * A calculated route: its points (start, way points, end), label, length in metres and time in
 * seconds.
 */
public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final List<NaviLatLng> wayPoints;
    private final String labels;
    private final int allLength;
    private final int allTime;

    public AMapNaviPath(List<NaviLatLng> coordList, List<NaviLatLng> wayPoints, String labels, int allLength, int allTime) {
        this.coordList = coordList;
        this.wayPoints = wayPoints;
        this.labels = labels;
        this.allLength = allLength;
        this.allTime = allTime;
    }

    /**
     * Here these are only the stops, plus the corner points of route 13, not the SDK's detailed
     * road shape.
     */
    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public NaviLatLng getStartPoint() {
        return coordList.get(0);
    }

    public NaviLatLng getEndPoint() {
        return coordList.get(coordList.size() - 1);
    }

    public List<NaviLatLng> getWayPoint() {
        return wayPoints;
    }

    public String getLabels() {
        return labels;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }
}
