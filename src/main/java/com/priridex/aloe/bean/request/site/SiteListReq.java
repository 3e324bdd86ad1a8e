/*
 * Paged site search that filters by location and applies sort order, name keyword and four
 * combined options. The options are availability, 24-hour service, pile pattern and site type.
 * Radius and areaId rule each other out: each setter nulls the other field, so only the one set
 * last survives. setComposite writes all four options together and sets compositeSet.
 * resetComposite nulls them and clearComposite fills fixed values; both clear the flag.
 */
package com.priridex.aloe.bean.request.site;

import com.priridex.aloe.bean.po.enums.SiteSortType;
import com.priridex.aloe.bean.request.BasePage;

public class SiteListReq extends BasePage {


    /**
     * 纬度
     */
    private Double latitude;

    /**
     * 经度
     */
    private Double longitude;

    /**
     * 搜索半径
     */
    private Integer radius;


    /**
     * 区域ID
     */
    private Integer areaId;

    /**
     * 排序方式
     */
    private Integer sortType;

    /**
     * 仅显示可用
     */
    private Integer isAvaliableOnly;

    /**
     * 24小时服务
     */
    private Integer is24hourService;

    /**
     * 桩面模式
     */
    private Integer pilePattern;

    /**
     * 场站类型
     */
    private Integer siteProperties;

    /**
     * 搜索关键字
     */
    private String siteName;

    /**
     * 是否设置过可用优先 24小时 桩面模式 场站类型
     */
    public boolean compositeSet = false;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getSortType() {
        return sortType;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    /**
     * Stores the enum's int type. A null sortType throws NullPointerException.
     */
    public void setSortType(SiteSortType sortType) {
        this.sortType = sortType.getType();
    }

    public Integer getRadius() {

        return radius;
    }

    /**
     * Nulls areaId. For example, setAreaId(5) then setRadius(3000) leaves radius 3000 and areaId
     * null.
     */
    public void setRadius(Integer radius) {
        this.radius = radius;
        this.areaId = null;
    }

    public Integer getAreaId() {
        return areaId;
    }

    /**
     * Nulls radius, so only the area choice survives after this call.
     */
    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
        this.radius = null;
    }

    public Integer getIsAvaliableOnly() {
        return isAvaliableOnly;
    }

    public void setIsAvaliableOnly(Integer isAvaliableOnly) {
        this.isAvaliableOnly = isAvaliableOnly;
    }

    public Integer getIs24hourService() {
        return is24hourService;
    }

    public void setIs24hourService(Integer is24hourService) {
        this.is24hourService = is24hourService;
    }

    public Integer getPilePattern() {
        return pilePattern;
    }

    public void setPilePattern(Integer pilePattern) {
        this.pilePattern = pilePattern;
    }

    public Integer getSiteProperties() {
        return siteProperties;
    }

    public void setSiteProperties(Integer siteProperties) {
        this.siteProperties = siteProperties;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * Leaves all four options null with the flag false. clearComposite writes explicit values
     * instead.
     */
    public void resetComposite(){
        this.isAvaliableOnly = null;
        this.is24hourService = null;
        this.pilePattern = null;
        this.siteProperties = null;
        this.compositeSet = false;
    }

    /**
     * 设置可用优先 24小时 桩面模式 场站类型
     *
     * @param ints 4个int值
     */
    public void setComposite(Integer[] ints) {
        // Reads indexes 0 to 3 in order. An array shorter than four throws
        // ArrayIndexOutOfBoundsException after the earlier setters have already run, and
        // compositeSet stays unchanged. Null elements are stored as null.
        this.setIsAvaliableOnly(ints[0]);
        this.setIs24hourService(ints[1]);
        this.setPilePattern(ints[2]);
        this.setSiteProperties(ints[3]);
        this.compositeSet = true;
    }


    /**
     * Writes 0, 0, -1 and -1 to the four options rather than null, and clears the flag the same
     * way resetComposite does.
     */
    public void clearComposite(){
        this.setIsAvaliableOnly(0);
        this.setIs24hourService(0);
        this.setPilePattern(-1);
        this.setSiteProperties(-1);
        this.compositeSet = false;
    }
}
