package com.priridex.aloe.bean.request.user;

import com.priridex.aloe.bean.po.enums.PayChannel;

/**
 * Recharges the account by an amount through a channel under a recharge policy; channel holds
 * PayChannel's code.
 */
public class RechargeReq {

    private Double amount;
    private Integer channel;
    private String policyId;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setChannel(PayChannel channel) {
        this.channel = channel.getType();
    }
}
