/*
 * Maps charging pile current patterns to integer codes: DC 0, CC 1, ALL -1.
 */
package com.priridex.aloe.bean.po.enums;

public enum PilePattern {

    DC(0), //直流
    CC(1), //交流
    ALL(-1); //全部

    private int type;

    PilePattern(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
