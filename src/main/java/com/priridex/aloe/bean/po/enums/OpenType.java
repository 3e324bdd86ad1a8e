package com.priridex.aloe.bean.po.enums;

/**
 * How the user signs in; LoginVerifyReq sends the code as openType.
 */
public enum OpenType {
    PHONE(0);

    private int type;

    OpenType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
