/*
 * Maps whether an evaluation has been given to an integer flag, 1 or 0.
 */
package com.priridex.aloe.bean.po.enums;

public enum EvaStatus {

    HAS_EVA(1),
    NOT_EVA(0);

    private int type;

    EvaStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
