package com.priridex.aloe.bean.response.user;

import com.priridex.aloe.bean.po.user.RechargeButton;
import java.util.List;

/**
 * The recharge screen: balance, the recharge policy with its discount text and the preset amounts.
 */
public class RechargePageRes {

    private Double balanceMoney;
    private String policyId;
    private String discountInfo;
    private List<RechargeButton> buttons;

    public Double getBalanceMoney() {
        return balanceMoney;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public List<RechargeButton> getButtons() {
        return buttons;
    }
}
