/*
 * Serializable record of one charging order: order number, state, quantity, money amounts,
 * electrical readings, site name, start and end times, payment and current type. The money and
 * reading fields are nullable Double wrappers. getCurrentTypeString turns the stored current-type
 * code into a localized label using the nested CurrentType enum.
 */
package com.priridex.aloe.bean.po.charge;

import android.content.Context;

import com.priridex.aloe.R;

import java.io.Serializable;

/**
 * 充电详情
 */
public class ChargeDetail  implements Serializable {

    private String orderNo;
    private int stateId;
    private Double qty;
    private long chargeTime;
    private Double totalMoney;
    private Double chargeMoney;

    private  Double serviceMoeny;
    private Double current;
    private Double voltage;
    private  Double power;
    private  Double money;
    private  String siteName;
    private long startTime;
    private long endTime;
    private int payment;
    /**
     * Holds the numeric code of a CurrentType value (0 for CC, 1 for DC). The only setter takes
     * the enum and stores its code.
     */
    private int currentType;
    private String remark;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public long getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(long chargeTime) {
        this.chargeTime = chargeTime;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Double getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(Double chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public Double getServiceMoeny() {
        return serviceMoeny;
    }

    public void setServiceMoeny(Double serviceMoeny) {
        this.serviceMoeny = serviceMoeny;
    }

    public Double getCurrent() {
        return current;
    }

    public void setCurrent(Double current) {
        this.current = current;
    }

    /**
     * Unlike the other Double getters, this unboxes with 0 in place of null, so a missing voltage
     * reads as 0 rather than throwing NullPointerException.
     */
    public double getVoltage() {
        return voltage == null ? 0 : voltage;
    }

    /**
     * Takes a primitive and autoboxes it, so this setter can never put null back into the field.
     */
    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public Double getPower() {
        return power;
    }

    public void setPower(Double power) {
        this.power = power;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getCurrentType() {
        return currentType;
    }

    /**
     * Code 1 gives the DC string. Code 0 and any unrecognized code give the CC string, so an
     * unknown value is shown as CC.
     */
    public String getCurrentTypeString(Context context) {
        if (currentType == CurrentType.CC.getType()) {
            return context.getResources().getString(R.string.CC);
        } else if (currentType == CurrentType.DC.getType()) {
            return context.getResources().getString(R.string.DC);
        } else {
            return context.getResources().getString(R.string.CC);

        }

    }

    /**
     * Stores the enum's numeric code; for example CurrentType.DC stores 1. Passing null throws
     * NullPointerException when getType is called.
     */
    public void setCurrentType(CurrentType currentType) {
        this.currentType = currentType.getType();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Package-private mapping of the two current kinds to the integer codes held in currentType
     * and compared in getCurrentTypeString.
     */
    enum  CurrentType {
        DC(1), CC(0);
        private int type;

        CurrentType(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }

    }
}
