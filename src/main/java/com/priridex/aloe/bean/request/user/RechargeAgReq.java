package com.priridex.aloe.bean.request.user;

/**
 * Asks for the agreement of a recharge policy.
 */
public class RechargeAgReq {

    private String policyId;

    public RechargeAgReq(String policyId) {
        this.policyId = policyId;
    }
}
