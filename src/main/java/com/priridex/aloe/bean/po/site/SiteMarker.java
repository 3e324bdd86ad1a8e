/*
 * Holds a site together with an AMap MarkerOptions, with plain accessors and one check that both
 * are present.
 */
package com.priridex.aloe.bean.po.site;

import com.amap.api.maps.model.MarkerOptions;

public class SiteMarker {
    private SiteBase siteBase;
    private MarkerOptions markerOptions;

    public SiteMarker() {
    }

    public SiteMarker(SiteBase siteBase, MarkerOptions markerOptions) {
        this.siteBase = siteBase;
        this.markerOptions = markerOptions;
    }

    public SiteBase getSiteBase() {
        return this.siteBase;
    }

    public void setSiteBase(SiteBase siteBase) {
        this.siteBase = siteBase;
    }

    public MarkerOptions getMarkerOptions() {
        return this.markerOptions;
    }

    public void setMarkerOptions(MarkerOptions markerOptions) {
        this.markerOptions = markerOptions;
    }

    /**
     * True only when both references are set; the no-argument constructor leaves both null, so
     * this stays false until both setters have run.
     */
    public boolean notNull() {
        return this != null && this.siteBase != null && this.markerOptions != null;
    }
}
