/*
 * Describes a charging site as Gson maps it from JSON: identity, address, coordinates in several
 * map systems, pile availability counts, prices, pictures and tags. getSiteLatLng turns the gd
 * coordinate pair into an AMap LatLng, and getOpType picks the favourite request type from
 * isStore. equals and hashCode identify a site only by its gd coordinates and its available DC and
 * CC counts.
 */
package com.priridex.aloe.bean.po.site;

import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.JsonAdapter;
import com.priridex.aloe.bean.request.site.CollectSiteReq;
import com.priridex.aloe.bean.typeAdapter.DoubleTypeAdapter;

import java.io.Serializable;
import java.util.List;

public class SiteBase implements Serializable {
    private String siteId;
    private String siteName;
    private String address;
    //经纬度
    @JsonAdapter(DoubleTypeAdapter.Exact.class)
    private  Double gdLatitude;
    @JsonAdapter(DoubleTypeAdapter.Exact.class)
    private  Double gdLongitude;

    /**
     * The plain latitude and longitude are primitives, unlike the gd, baidu and tx pairs, so they
     * hold 0.0 when absent and skip the adapter.
     */
    private  double latitude ;

    private  double longitude ;

    @JsonAdapter(DoubleTypeAdapter.Exact.class)
    private  Double baiduLatitude;
    @JsonAdapter(DoubleTypeAdapter.Exact.class)
    private  Double baiduLongitude;
    @JsonAdapter(DoubleTypeAdapter.Exact.class)
    private  Double txLatitude;
    @JsonAdapter(DoubleTypeAdapter.Exact.class)
    private  Double txLongitude;

    /**
     * Total and available counts per current type; of these, equals and hashCode use only the two
     * available counts.
     */
    private int dcTotalQty;
    private int dcAvaQty;
    private int ccTotalQty;
    private int ccAvaQty;
    private Double price;
    private  Double bookingPrice;
    private int pilePattern;
    private int servicePriceType;
    private Double servicePrice;
    private int isBooking;
    /**
     * Any nonzero value, including a negative one, makes isAggregateSite return true.
     */
    private int aggregateQty;

    private int isStore;
    private Double distance;
    private List<SiteTag> siteTags;

    public String getSiteId() {
        return this.siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Double getGdLongitude() {
        return this.gdLongitude;
    }

    public void setGdLongitude(Double gdLongitude) {
        this.gdLongitude = gdLongitude;
    }

    public Double getGdLatitude() {
        return this.gdLatitude;
    }

    /**
     * Overloaded with setGdLatitude(Double) further down. A primitive double argument picks this
     * version, while a Double or null picks the boxed one; both store into the same field.
     */
    public void setGdLatitude(double gdLatitude) {
        this.gdLatitude = gdLatitude;
    }

    public Double getBaiduLongitude() {
        return this.baiduLongitude;
    }

    public void setBaiduLongitude(Double baiduLongitude) {
        this.baiduLongitude = baiduLongitude;
    }

    public Double getBaiduLatitude() {
        return this.baiduLatitude;
    }

    public void setBaiduLatitude(Double baiduLatitude) {
        this.baiduLatitude = baiduLatitude;
    }

    public Double getTxLongitude() {
        return this.txLongitude;
    }

    public void setTxLongitude(Double txLongitude) {
        this.txLongitude = txLongitude;
    }

    public Double getTxLatitude() {
        return this.txLatitude;
    }

    public void setTxLatitude(Double txLatitude) {
        this.txLatitude = txLatitude;
    }

    public int getDcTotalQty() {
        return this.dcTotalQty;
    }

    public void setDcTotalQty(int dcTotalQty) {
        this.dcTotalQty = dcTotalQty;
    }

    public int getDcAvaQty() {
        return this.dcAvaQty;
    }

    public void setDcAvaQty(int dcAvaQty) {
        this.dcAvaQty = dcAvaQty;
    }

    public int getCcTotalQty() {
        return this.ccTotalQty;
    }

    public void setCcTotalQty(int ccTotalQty) {
        this.ccTotalQty = ccTotalQty;
    }

    public int getCcAvaQty() {
        return this.ccAvaQty;
    }

    public void setCcAvaQty(int ccAvaQty) {
        this.ccAvaQty = ccAvaQty;
    }

    public int getPilePattern() {
        return this.pilePattern;
    }

    public void setPilePattern(int pilePattern) {
        this.pilePattern = pilePattern;
    }

    public Double getPrice() {
        return this.price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getBookingPrice() {
        return this.bookingPrice;
    }

    public void setBookingPrice(Double bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public int getServicePriceType() {
        return this.servicePriceType;
    }

    public void setServicePriceType(int servicePriceType) {
        this.servicePriceType = servicePriceType;
    }

    public Double getServicePrice() {
        return this.servicePrice;
    }

    public void setServicePrice(Double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public int getIsBooking() {
        return this.isBooking;
    }

    public void setIsBooking(int isBooking) {
        this.isBooking = isBooking;
    }

    public int getAggregateQty() {
        return this.aggregateQty;
    }

    public void setAggregateQty(int aggregateQty) {
        this.aggregateQty = aggregateQty;
    }

    public Double getDistance() {
        return this.distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public boolean isAggregateSite() {
        return this.aggregateQty != 0;
    }

    public LatLng getSiteLatLng() {
        // Both gd coordinates are needed, and if either is null the method returns null, so
        // callers must check the result before using it.
        if (this.gdLatitude == null || this.gdLongitude == null) {
            return null;
        }
        return new LatLng(this.gdLatitude.doubleValue(), this.gdLongitude.doubleValue());
    }

    @Override
    public boolean equals(Object obj) {
        // For a non-SiteBase argument, including null, this falls back to Object.equals, which is
        // true only for this same object.
        if (!(obj instanceof SiteBase)) {
            return super.equals(obj);
        }
        SiteBase siteBase = (SiteBase) obj;
        // Coordinates may be missing, so compare them null-safely
        boolean sameLatitude = this.gdLatitude == null ? siteBase.gdLatitude == null : this.gdLatitude.equals(siteBase.gdLatitude);
        boolean sameLongitude = this.gdLongitude == null ? siteBase.gdLongitude == null : this.gdLongitude.equals(siteBase.gdLongitude);
        // Site id, name and prices are not compared. Two sites at the same gd position that each
        // have, say, 3 free DC and 2 free CC piles are equal even if their ids differ.
        if (sameLatitude && sameLongitude && this.dcAvaQty == siteBase.dcAvaQty && this.ccAvaQty == siteBase.ccAvaQty) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields that equals compares, counting a null coordinate as 0.
        // For example, with both coordinates null, dcAvaQty 1 and ccAvaQty 2, the result is
        // (0*31+1)*31+2 = 33. Keep the two methods in step, and do not change these fields while
        // the object is in a hash-based collection.
        int result = this.gdLatitude == null ? 0 : this.gdLatitude.hashCode();
        result = 31 * result + (this.gdLongitude == null ? 0 : this.gdLongitude.hashCode());
        result = 31 * result + this.dcAvaQty;
        result = 31 * result + this.ccAvaQty;
        return result;
    }

    /**
     * The single URL and the URL array are separate fields, and neither setter fills the other;
     * the array getter returns the stored array itself.
     */
    private        String sitePicUrl;
    private        String[]         sitePicUrls;

    public String getSitePicUrl() {
        return this.sitePicUrl;
    }

    public void setSitePicUrl(String sitePicUrl) {
        this.sitePicUrl = sitePicUrl;
    }

    public String[] getSitePicUrls() {
        return this.sitePicUrls;
    }

    public void setSitePicUrls(String[] sitePicUrls) {
        this.sitePicUrls = sitePicUrls;
    }

    public int getIsStore() {
        return this.isStore;
    }

    public void setIsStore(int isStore) {
        this.isStore = isStore;
    }

    public CollectSiteReq.OpType getOpType() {
        // isStore 0 gives SAVE, and any other value gives CANCEL.
        return this.isStore == 0 ? CollectSiteReq.OpType.SAVE : CollectSiteReq.OpType.CANCEL;
    }

    public void setGdLatitude(Double gdLatitude) {
        this.gdLatitude = gdLatitude;
    }

    public Double getLatitude() {
        // Autoboxes the primitive field, so this returns 0.0 rather than null when no latitude was
        // read.
        return this.latitude;
    }

    /**
     * Unboxes its argument, so passing null throws a NullPointerException.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<SiteTag> getSiteTags() {
        return this.siteTags;
    }

    public void setSiteTags(List<SiteTag> siteTags) {
        this.siteTags = siteTags;
    }
}
