package com.priridex.aloe.bean.response.user;

/**
 * Whether a newer app exists, and where to download it.
 */
public class UpdateRes {

    private Boolean needUpdate;
    private String downloadUrl;

    public Boolean getNeedUpdate() {
        return needUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
