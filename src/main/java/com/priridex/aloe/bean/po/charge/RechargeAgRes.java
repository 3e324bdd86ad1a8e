package com.priridex.aloe.bean.po.charge;

/**
 * The recharge agreement: a URL of the page that shows it.
 */
public class RechargeAgRes {

    private String agreement;

    public String getAgreement() {
        return agreement;
    }
}
