/*
 * Carries the figures and label of one recharge choice: an amount, an extra amount and a discount
 * text.
 */
package com.priridex.aloe.bean.po.user;

public class RechargeButton {

    /**
     * Both amounts are boxed Doubles and stay null until set.
     */
    private Double rechargeMoney;
    private String discountDesc;
    private Double additionMoney;

    public RechargeButton() {
    }

    /**
     * Sets only the description, so both amounts remain null here.
     */
    public RechargeButton(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public Double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(Double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public Double getAdditionMoney() {
        return additionMoney;
    }

    public void setAdditionMoney(Double additionMoney) {
        this.additionMoney = additionMoney;
    }
}
