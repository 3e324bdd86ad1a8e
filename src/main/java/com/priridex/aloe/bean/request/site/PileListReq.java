package com.priridex.aloe.bean.request.site;

import com.priridex.aloe.bean.request.BasePage;

/**
 * A page of the piles (connectors) of a site.
 */
public class PileListReq extends BasePage {

    private String siteId;

    public PileListReq(String siteId) {
        this.siteId = siteId;
    }

    public PileListReq(String siteId, int pageNum, int pageSize) {
        super(pageNum, pageSize);
        this.siteId = siteId;
    }
}
