package com.priridex.aloe.bean.po.enums;

/**
 * Account kind as the server reports it in isCorporateUser: COMPANY is a corporate user.
 */
public enum UserType {
    COMPANY(1);

    private int type;

    UserType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
