package com.priridex.aloe.bean.po.site;

/**
 * A district near the user, to filter the site list by (SiteListReq.areaId).
 */
public class Area {

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
