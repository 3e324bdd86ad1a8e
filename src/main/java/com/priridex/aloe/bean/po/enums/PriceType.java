package com.priridex.aloe.bean.po.enums;

/**
 * How a site bills its service fee: ACCORD_FORM is a fee per charging session, shown apart from
 * the energy price (servicePriceType).
 */
public enum PriceType {
    ACCORD_FORM(1);

    private int type;

    PriceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
