/*
 * Share request that holds an optional site ID and the int code of a ShareType. Each constructor
 * turns the enum into its int type, and a null ShareType throws NullPointerException.
 */
package com.priridex.aloe.bean.request.user;

import com.priridex.aloe.bean.po.enums.ShareType;

public class AppShareReq {

    /**
     * 场站ID
     */
    private String siteId;

    /**
     * 分享类型
     */
    private Integer shareType;

    public AppShareReq(String siteId, ShareType shareType) {
        this.siteId = siteId;
        this.shareType = shareType.getType();
    }

    /**
     * siteId stays null. Use this form for shares not tied to a site.
     */
    public AppShareReq(ShareType shareType) {
        this.shareType = shareType.getType();
    }



    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }
}
