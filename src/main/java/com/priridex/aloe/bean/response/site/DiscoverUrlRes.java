/*
 * Holds one URL string; its accessors use the name discoveryUrl while the field is named url.
 */
package com.priridex.aloe.bean.response.site;

public class DiscoverUrlRes {
    private String url;

    public String getDiscoveryUrl() {
        return url;
    }

    public void setDiscoveryUrl(String url) {
        this.url = url;
    }
}
