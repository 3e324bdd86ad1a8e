/*
 * Response holding a list of SiteBase entries behind a plain getter and setter.
 */
package com.priridex.aloe.bean.response.site;

import com.priridex.aloe.bean.po.site.SiteBase;

import java.util.List;

public class SiteListRes {

    private List<SiteBase> sites;

    public List<SiteBase> getSites() {
        return sites;
    }

    public void setSites(List<SiteBase> sites) {
        this.sites = sites;
    }
}
