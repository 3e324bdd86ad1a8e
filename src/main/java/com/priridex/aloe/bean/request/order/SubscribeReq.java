/*
 * Holds a site id, a keep time and a pile pattern for a subscribe request; all three are boxed,
 * stay null until set and are never checked.
 */
package com.priridex.aloe.bean.request.order;

public class SubscribeReq {

    private String siteId;
    private Long keepTime;
    private Integer pilePattern;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Long getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(Long keepTime) {
        this.keepTime = keepTime;
    }

    public Integer getPilePattern() {
        return pilePattern;
    }

    public void setPilePattern(Integer pilePattern) {
        this.pilePattern = pilePattern;
    }
}
