package com.priridex.aloe.bean.po.site;

import java.io.Serializable;

/**
 * A tag shown on a site, with its colour as "#RRGGBB". Part of SiteBase, so Serializable.
 */
public class SiteTag implements Serializable {

    private String tagName;
    private String tagColor;

    public String getTagName() {
        return tagName;
    }

    public String getTagColor() {
        return tagColor;
    }
}
