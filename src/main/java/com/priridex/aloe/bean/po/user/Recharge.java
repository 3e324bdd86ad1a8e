/*
 * Holds one recharge record and turns its stored pay-channel and state codes into localized
 * display text. The channel is set from a PayType but kept only as that enum's payment int, while
 * the state is set as a raw int. The two get...Str methods compare these ints against the enum
 * codes and read string resources through the given Context.
 */
package com.priridex.aloe.bean.po.user;

import android.content.Context;

import com.priridex.aloe.R;
import com.priridex.aloe.bean.po.enums.PayType;
import com.priridex.aloe.bean.po.enums.StateType;

import java.io.Serializable;

public class Recharge implements Serializable {

    private String orderNo;
    /**
     * Boxed, so it stays null until setMoney runs.
     */
    private Double money;
    private int stateId;
    private int payChannel;
    private long createDtme;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public int getPayChannel() {
        return payChannel;
    }

    /**
     * Stores only payType.getPayment(), so the getter returns an int code, not the enum; a null
     * PayType throws NullPointerException here.
     */
    public void setPayChannel(PayType payType) {
        this.payChannel = payType.getPayment();
    }

    public long getCreateDtme() {
        return createDtme;
    }

    public void setCreateDtme(long createDtme) {
        this.createDtme = createDtme;
    }

    /**
     * Compares the code with WX_PAY, ZHI_FU_BAO and CASH in that order; a code matching none of
     * them, such as an unset 0 that no PayType uses, yields an empty string.
     */
    public String getPayChanelStr(Context context) {
        if(this.payChannel == PayType.WX_PAY.getPayment()) {
            return context.getResources().getString(R.string.wei_xin);
        } else if (this.payChannel == PayType.ZHI_FU_BAO.getPayment()) {
            return context.getResources().getString(R.string.zhi_fu_bao);
        } else if (this.payChannel == PayType.CASH.getPayment()) {
            return context.getResources().getString(R.string.cash);
        }
        return "";
    }

    /**
     * Same lookup for the state: CREATE, WAITING_FOR_CONFIRM, SUCCESS and CANCEL are tried in
     * turn, and any other stateId gives an empty string.
     */
    public String getStateStr(Context context) {
        if(this.stateId == StateType.CREATE.getType()) {
            return context.getResources().getString(R.string.state_created);
        } else if (this.stateId == StateType.WAITING_FOR_CONFIRM.getType()) {
            return context.getResources().getString(R.string.state_wait_for_confirm);
        } else if (this.stateId == StateType.SUCCESS.getType()) {
            return context.getResources().getString(R.string.state_success);
        } else if (this.stateId == StateType.CANCEL.getType()) {
            return context.getResources().getString(R.string.state_cancel);
        }
        return "";
    }

}
