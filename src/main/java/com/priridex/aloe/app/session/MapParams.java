/*
 * Holds one shared set of map query values: a latitude and longitude pair, a separate LatLng
 * position, radius, pile type, sort type, zoom and nearby mode. Every caller gets the same object
 * from getInstance, so a value written in one place is seen everywhere.
 */
package com.priridex.aloe.app.session;

import com.amap.api.maps.model.LatLng;
import com.priridex.aloe.api.ApiConfig;

public class MapParams {

    private static MapParams instance;

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Creates the object on the first call. The null check is repeated inside the class lock so
     * that two threads racing past the outer check build only one instance.
     */
    public static MapParams getInstance() {
        if (instance == null) {
            synchronized (MapParams.class) {
                if (instance == null) {
                    instance = new MapParams();
                }
            }
        }
        return instance;
    }

    /**
     * 中心点坐标
     */
    public LatLng position;
    /**
     * 半径
     */
    public float radius;
    /**
     * 电桩类型
     */
    public int categoryId;
    /**
     * 筛选类型
     */
    public int sortType;
    /**
     * 缩放因子
     */
    public float zoom;
    /**
     * 附近筛选模式
     */
    public int mode;

    private MapParams() {
    }

    /**
     * Until this runs, the public fields hold Java defaults (null and zeros). It does not touch
     * latitude or longitude.
     */
    public void reset() {
        position = ApiConfig.suzhouCenter;
        radius = 1000;
        categoryId = -1;
        sortType = -1;
        zoom = 15;
        mode = 1;
    }

    /**
     * Builds a new LatLng from the latitude and longitude fields, not from position. The two can
     * therefore differ after reset.
     */
    public LatLng toLatLng() {
        return new LatLng(getLatitude(), getLongitude());
    }
}
