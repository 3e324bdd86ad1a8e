/*
 * Maps password actions to integer codes: setting is 1, modifying is 0.
 */
package com.priridex.aloe.bean.po.enums;

public enum PwdType {

    SETTING(1),
    MODIFY(0);

    private int type;

    PwdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
