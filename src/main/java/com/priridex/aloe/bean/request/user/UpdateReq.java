package com.priridex.aloe.bean.request.user;

/**
 * Asks whether a newer app than this version name exists.
 */
public class UpdateReq {

    private String versionName;

    public UpdateReq(String versionName) {
        this.versionName = versionName;
    }
}
