/*
 * Extends the site record with a few summary fields (a properties code, a free-parking flag, a
 * 24-hour flag and a rating) and adds no logic; equality still comes from SiteBase.
 */
package com.priridex.aloe.bean.po.site;

public class SiteSimple   extends SiteBase {
    private int siteProperties;
    /**
     * An int here but a String in SiteDetail.
     */
    private int parkFree;
    private int is24hourService;
    private Double siteRate;

    public int getSiteProperties() {
        return this.siteProperties;
    }

    public void setSiteProperties(int siteProperties) {
        this.siteProperties = siteProperties;
    }

    public int getParkFree() {
        return this.parkFree;
    }

    public void setParkFree(int parkFree) {
        this.parkFree = parkFree;
    }

    public int getIs24hourService() {
        return this.is24hourService;
    }

    public void setIs24hourService(int is24hourService) {
        this.is24hourService = is24hourService;
    }

    public Double getSiteRate() {
        return this.siteRate;
    }

    public void setSiteRate(Double siteRate) {
        this.siteRate = siteRate;
    }
}
