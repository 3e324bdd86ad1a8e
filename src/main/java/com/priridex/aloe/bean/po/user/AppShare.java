package com.priridex.aloe.bean.po.user;

/**
 * What a share shows: title, link and icon URL.
 */
public class AppShare {

    private String title;
    private String url;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
