package com.priridex.aloe.bean.po.site;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

/**
 * A place as the search history stores it (one row of the CustomPoi table, keyed by poiId).
 * history is not stored: it marks entries read back from the history.
 */
public class CustomPoi {
    private String poiId;
    private String title;
    private String snippet;
    private double latitude;
    private double longitude;
    private String provinceName;
    private String cityName;
    private String businessArea;
    private transient boolean history;

    /**
     * Copies a search result into this entry and returns it.
     */
    public CustomPoi parsePoi(PoiItem poiItem) {
        poiId = poiItem.getPoiId();
        title = poiItem.getTitle();
        snippet = poiItem.getSnippet();
        latitude = poiItem.getLatLonPoint().getLatitude();
        longitude = poiItem.getLatLonPoint().getLongitude();
        provinceName = poiItem.getProvinceName();
        cityName = poiItem.getCityName();
        businessArea = poiItem.getBusinessArea();
        return this;
    }

    /**
     * The place as a PoiItem again.
     */
    public PoiItem parseCusPoi() {
        PoiItem poiItem = new PoiItem(poiId, new LatLonPoint(latitude, longitude), title, snippet);
        poiItem.setProvinceName(provinceName);
        poiItem.setCityName(cityName);
        poiItem.setBusinessArea(businessArea);
        return poiItem;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /**
     * City and business area.
     */
    public String getAddress() {
        return (cityName == null ? "" : cityName) + (businessArea == null ? "" : businessArea);
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }
}
