/*
 * Response holding one nullable Double amount, spelled additonMoney in both the field and its
 * accessors.
 */
package com.priridex.aloe.bean.response.user;

public class AdditionRes {

    private Double additonMoney;

    public Double getAdditonMoney() {
        return additonMoney;
    }

    public void setAdditonMoney(Double additonMoney) {
        this.additonMoney = additonMoney;
    }
}
