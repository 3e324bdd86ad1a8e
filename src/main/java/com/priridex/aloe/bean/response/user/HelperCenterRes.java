package com.priridex.aloe.bean.response.user;

/**
 * Where the help centre page is.
 */
public class HelperCenterRes {

    private String url;

    public String getUrl() {
        return url;
    }
}
