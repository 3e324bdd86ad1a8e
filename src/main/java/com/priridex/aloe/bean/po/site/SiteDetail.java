/*
 * Extends the site record with detail fields: amenities, opening hours, parking terms, guide text,
 * rating and contact numbers, all through plain getters and setters with no logic. equals and
 * hashCode come unchanged from SiteBase, so two details that differ only in these fields still
 * compare equal.
 */
package com.priridex.aloe.bean.po.site;

public class SiteDetail    extends SiteBase {
    private int isWifi;
    private String   nature;
    private String companyName;
    /**
     * Boxed, so it is null when the rating is absent. SiteSimple declares its own siteRate of the
     * same type rather than sharing one through SiteBase.
     */
    private Double   siteRate;
    private String   remark;
    /**
     * A String here but an int in SiteSimple, so the value cannot be copied across between the two
     * without conversion.
     */
    private String    parkFree;
    /**
     * A String, while the dining, hot water and entertainment flags below are ints.
     */
    private String parkingSupplied;
    private int diningSupplied;
    private int hotwaterSupplied;
    private int entertainmentSupplied;
    private String openingHours;
    /**
     * parkingPrice and parkingPriceStr are independent fields, and setting one never updates the
     * other.
     */
    private String parkingPrice;
    private String parkingPriceStr;
    private  String siteGuide;
    /**
     * SiteSimple declares this separately, so code that holds only a SiteBase reference must cast
     * to reach it.
     */
    private  int is24hourService;
    private String operatorTel;
    private String wuyeTel;

    public String getParkingSupplied() {
        return this.parkingSupplied;
    }

    public void setParkingSupplied(String parkingSupplied) {
        this.parkingSupplied = parkingSupplied;
    }

    public int getDiningSupplied() {
        return this.diningSupplied;
    }

    public void setDiningSupplied(int diningSupplied) {
        this.diningSupplied = diningSupplied;
    }

    public int getHotwaterSupplied() {
        return this.hotwaterSupplied;
    }

    public void setHotwaterSupplied(int hotwaterSupplied) {
        this.hotwaterSupplied = hotwaterSupplied;
    }

    public int getEntertainmentSupplied() {
        return this.entertainmentSupplied;
    }

    public void setEntertainmentSupplied(int entertainmentSupplied) {
        this.entertainmentSupplied = entertainmentSupplied;
    }

    public String getParkingPrice() {
        return this.parkingPrice;
    }

    public void setParkingPrice(String parkingPrice) {
        this.parkingPrice = parkingPrice;
    }

    public int getIs24hourService() {
        return this.is24hourService;
    }

    public void setIs24hourService(int is24hourService) {
        this.is24hourService = is24hourService;
    }

    public String getOpeningHours() {
        return this.openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public String getParkingPriceStr() {
        return this.parkingPriceStr;
    }

    public void setParkingPriceStr(String parkingPriceStr) {
        this.parkingPriceStr = parkingPriceStr;
    }

    public String getSiteGuide() {
        return this.siteGuide;
    }

    public void setSiteGuide(String siteGuide) {
        this.siteGuide = siteGuide;
    }

    public String getParkFree() {
        return this.parkFree;
    }

    public void setParkFree(String parkFree) {
        this.parkFree = parkFree;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Double getSiteRate() {
        return this.siteRate;
    }

    public void setSiteRate(Double siteRate) {
        this.siteRate = siteRate;
    }

    public String getNature() {
        return this.nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public int getIsWifi() {
        return this.isWifi;
    }

    public void setIsWifi(int isWifi) {
        this.isWifi = isWifi;
    }

    public String getOperatorTel() {
        return this.operatorTel;
    }

    public void setOperatorTel(String operatorTel) {
        this.operatorTel = operatorTel;
    }

    public String getWuyeTel() {
        return this.wuyeTel;
    }

    public void setWuyeTel(String wuyeTel) {
        this.wuyeTel = wuyeTel;
    }
}
