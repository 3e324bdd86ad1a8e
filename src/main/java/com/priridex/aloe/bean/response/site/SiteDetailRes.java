/*
 * Response wrapping one SiteDetail object behind a plain getter and setter.
 */
package com.priridex.aloe.bean.response.site;

import com.priridex.aloe.bean.po.site.SiteDetail;

public class SiteDetailRes {
    private SiteDetail site;

    public SiteDetail getSite() {
        return site;
    }

    public void setSite(SiteDetail site) {
        this.site = site;
    }
}
