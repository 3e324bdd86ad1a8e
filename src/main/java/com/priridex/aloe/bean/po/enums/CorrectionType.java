/*
 * Lists the reasons a user can report a correction, mapping each to an integer code from 1 to 3.
 */
package com.priridex.aloe.bean.po.enums;

public enum CorrectionType {

    NOT_FIND_SITE(1),     // 找不到站点
    LOCATION_ERROR(2), // 定位错误
    CANNOT_CHARGE(3);   // 无法充电

    private int type;

    CorrectionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
