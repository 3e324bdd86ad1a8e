/*
 * Response wrapping one AppShare object behind a plain getter and setter.
 */
package com.priridex.aloe.bean.response.user;

import com.priridex.aloe.bean.po.user.AppShare;

public class AppShareRes {

    private AppShare share;

    public AppShare getShare() {
        return share;
    }

    public void setShare(AppShare share) {
        this.share = share;
    }
}
