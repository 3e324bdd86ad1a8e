/*
 * Maps what is being shared to integer codes: site 2, app 1.
 */
package com.priridex.aloe.bean.po.enums;

public enum ShareType {
    SITE_SHARE(2),
    APP_SHARE(1);
    private int type;

    ShareType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
