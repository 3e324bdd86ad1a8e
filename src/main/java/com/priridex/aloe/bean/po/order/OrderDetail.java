/*
 * Holds the full record of one charging order and formats three of its coded fields as localized
 * text. getStateString, getPayTypeString and getCurrentTypeString each compare a raw int field
 * with the codes from OrderStatus, PayType and CurrentType. Each then reads the matching string
 * resource, or falls back when nothing matches. The class implements Serializable so a whole
 * detail can be written with Java serialization, and every field is a String, a boxed number or an
 * int.
 */
package com.priridex.aloe.bean.po.order;

import android.content.Context;

import com.priridex.aloe.R;
import com.priridex.aloe.bean.po.enums.CurrentType;
import com.priridex.aloe.bean.po.enums.OrderStatus;
import com.priridex.aloe.bean.po.enums.PayType;

import java.io.Serializable;

/**
 * The boxed Double and Long fields stay null until they are set, so callers that unbox them must
 * check for null first; the int fields read 0 instead.
 */
public class OrderDetail implements Serializable {

    private String orderNo;

    /**
     * 订单状态 1 充电中  2.待缴费 3 订单结束
     */
    private int stateId;

    /**
     * 数量
     */
    private Double qty;

    /** 充电时长 */
    private Long chargeTime;

    /**
     * 总金额
     */
    private Double totalMoney;

    /**
     * 优惠券金额
     */
    private Double couponMoney;

    /**
     * 充电费
     */
    private Double chargeMoney;

    /**
     * 服务费
     */
    private Double serviceMoney;

    /**
     * 电流
     */
    private Double current;

    /**
     * 电压
     */
    private Double voltage;

    /**
     * 功率
     */
    private Double power;

    /**
     * 余额支付
     */
    private Double money;

    /**
     * 实际支付
     */
    private Double payMoney;

    /**
     * 站点名称
     */
    private String siteName;

    /**
     * 开始时间
     */
    private Long startTime;

    /**
     * 结束时间
     */
    private Long endTime;

    /**
     * 支付方式 0 微信 1 支付宝 3 现金
     */
    private int payment;

    /**
     * 支付方式  ZFB_PHONE_NATIVE, ZFB_PC_WEB, WX_PUBLIC,
     */
    private String paymentStr;

    /**
     * 充电模式 0 交流 1 直流
     */
    private int currentType;

    /**
     * 备注
     */
    private String remark;

    /**
     * 站点id
     */
    private String siteId;

    /**
     * 是否评论
     */
    private int hasComment;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Returns the raw code; getStateString is what turns it into text.
     */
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

    public Long getChargeTime() {
        return chargeTime;
    }

    public void setChargeTime(Long chargeTime) {
        this.chargeTime = chargeTime;
    }

    /**
     * The total is stored apart from couponMoney, money and payMoney; no method here works out one
     * of them from the others.
     */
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

    public Double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(Double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public Double getCurrent() {
        return current;
    }

    public void setCurrent(Double current) {
        this.current = current;
    }

    public Double getVoltage() {
        return voltage;
    }

    public void setVoltage(Double voltage) {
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

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * The raw PayType code that getPayTypeString reads.
     */
    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    /**
     * The raw CurrentType code that getCurrentTypeString reads.
     */
    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Tests stateId against each OrderStatus code in turn; for example, 2 (WAITING_FOR_PAY) gives
     * the charge_finish text, and 3 gives pay_success.
     */
    public String getStateString(Context context) {
        if (stateId == OrderStatus.CHARGING.getStatus()) {
            return context.getResources().getString(R.string.charging);
        } else if (stateId == OrderStatus.WAITING_FOR_PAY.getStatus()) {
            return context.getResources().getString(R.string.charge_finish);
        } else if (stateId == OrderStatus.PAY_SUCCESS.getStatus()) {
            return context.getResources().getString(R.string.pay_success);
        } else if (stateId == OrderStatus.CANCEL.getStatus()) {
            return context.getResources().getString(R.string.canceled);
        }
        // Any other code, such as 4 for WAITING_FOR_CONFIRM or an unlisted 0, falls back to the
        // canceled text, the same text that -1 gives.
        return context.getResources().getString(R.string.canceled);
    }

    /**
     * Compares payment with each PayType code, so 0, 1 and 3 each map to their own string
     * resource.
     */
    public String getPayTypeString(Context context) {
        if (payment == PayType.WX_PAY.getPayment()) {
            return context.getResources().getString(R.string.wei_xin);
        } else if (payment == PayType.ZHI_FU_BAO.getPayment()) {
            return context.getResources().getString(R.string.zhi_fu_bao);
        } else if (payment == PayType.CASH.getPayment()) {
            return context.getResources().getString(R.string.cash);
        }
        // Any other code, such as 2, gives an empty string rather than a fallback label.
        return "";
    }

    /**
     * Compares currentType with the CurrentType codes: 0 gives the CC text and 1 gives the DC
     * text.
     */
    public String getCurrentTypeString(Context context) {
        if (currentType == CurrentType.CC.getType()) {
            return context.getResources().getString(R.string.CC);
        } else if (currentType == CurrentType.DC.getType()) {
            return context.getResources().getString(R.string.DC);
        }
        // Any other code, including -1 for ALL, falls back to the CC text.
        return context.getResources().getString(R.string.CC);
    }

    /**
     * Kept as a raw int flag; no method in this class reads its value.
     */
    public int getHasComment() {
        return hasComment;
    }

    public void setHasComment(int hasComment) {
        this.hasComment = hasComment;
    }

    /**
     * Holds the payment channel as text, apart from the numeric payment code that getPayTypeString
     * reads.
     */
    public String getPaymentStr() {
        return paymentStr;
    }

    public void setPaymentStr(String paymentStr) {
        this.paymentStr = paymentStr;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(Double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public Double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(Double payMoney) {
        this.payMoney = payMoney;
    }
}
