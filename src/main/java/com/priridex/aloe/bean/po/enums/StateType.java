/*
 * Maps a sequence of states to integer codes 0 to 2, with -1 for cancel.
 */
package com.priridex.aloe.bean.po.enums;

public enum StateType {
    CREATE(0),
    WAITING_FOR_CONFIRM(1),
    SUCCESS(2),
    CANCEL(-1);

    private int type;

    StateType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
