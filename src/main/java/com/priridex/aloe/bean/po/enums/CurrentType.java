/*
 * Maps current types to integer codes: DC is 1, CC is 0 and ALL is -1.
 */
package com.priridex.aloe.bean.po.enums;

public enum CurrentType {

    DC(1),
    CC(0),
    ALL(-1);

    private int type;

    CurrentType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
