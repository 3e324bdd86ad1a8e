package com.priridex.aloe.bean.request.user;

/**
 * Asks how much the recharge policy adds to an amount.
 */
public class AdditionReq {

    private String policyId;
    private Double amount;

    public AdditionReq(String policyId, Double amount) {
        this.policyId = policyId;
        this.amount = amount;
    }
}
