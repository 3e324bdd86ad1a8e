/*
 * Maps the orderings offered for site lists to the integer codes 1 through 4.
 */
package com.priridex.aloe.bean.po.enums;

public enum SiteSortType {

    SMART(1),
    NEAREST(2),
    CHEAPEST(3),
    BEST_EVA(4);

    private int type;

    SiteSortType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
