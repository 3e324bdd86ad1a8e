/*
 * Response wrapping one SiteSimple object behind a plain getter and setter.
 */
package com.priridex.aloe.bean.response.site;

import com.priridex.aloe.bean.po.site.SiteSimple;

public class SiteSimpleRes {
    private SiteSimple site;

    public SiteSimple getSite() {
        return site;
    }

    public void setSite(SiteSimple site) {
        this.site = site;
    }
}
