/*
 * Serializable detail of one booking: order and site identity, pile name and interface, electrical
 * limits, keep and remaining times, price and amount, site coordinates for three map providers,
 * order and pay states, pay type, money and booking time. Most members pass fields through
 * unchanged. The helpers at the end turn numeric codes into localized labels by comparing them
 * with ReserveStatus, PayStatus, PayType and CurrentType codes or with raw pattern and interface
 * numbers. getCurrentTypeStr builds its text from the current-type label plus
 * getPileTypeStringSimple. payType is the one boxed field and is read by a primitive getter.
 */
package com.priridex.aloe.bean.po.charge;

import android.content.Context;

import com.priridex.aloe.R;
import com.priridex.aloe.bean.po.enums.CurrentType;
import com.priridex.aloe.bean.po.enums.PayStatus;
import com.priridex.aloe.bean.po.enums.PayType;
import com.priridex.aloe.bean.po.enums.ReserveStatus;

import java.io.Serializable;

/**
 * 预约详情
 */
public class ReserveDetail implements Serializable{

    /**
     * 预约订单号
     */
    private String bookingOrderNo;

    /**
     * 站点标识
     */
    private String siteId;
    /**
     * 站点名称
     */

    private String siteName;
    /**
     * 充电桩编号
     */
    private String sn;
    /**
     * 充电桩名称
     */
    private String pileName;
    /**
     * 桩接口编码
     */
    private String pileInterfaceCode;

    /**
     * 桩接口名称,存入字符串
     */
    private String pileInterfaceName;
    /**
     * 充电类型
     */
    private int currentType;

    /**
     * 电桩模式
     */
    private int pilePattern;
    /**
     * 电桩接口
     */
    private int pileInterface;

    /**
     * 功率
     */
    private String power;
    /**
     * 电压上限
     */
    private String voltageUpperLimits;
    /**
     * 电压下限
     */
    private String voltageLowerLimits;

    /**
     * 保留时间
     */
    private long keepTime;
    /**
     * 预约价格
     */
    private double bookingPrice;

    /**
     * 预约金额
     */
    private double bookingMoney;
    /**
     * 剩余时间
     */
    private long leftTime;

    /**
     * 高德经度
     */
    private double gdLongitude;
    /**
     * 高德纬度
     */
    private double gdLatitude;
    /**
     * 百度经度
     */
    private double baiduLongitude;
    /**
     * 百度纬度
     */
    private double baiduLatitude;
    /**
     * 腾讯经度
     */
    private double txLongitude;
    /**
     * 腾讯纬度
     */
    private double txLatitude;
    /**
     * 预约状态
     */
    private int bookingOrderState;
    /**
     * 预约支付状态
     */
    private int bookingOrderPayState;
    /**
     * Boxed, so a missing pay type stays null. getPayTypeString shows "--" in that case.
     */
    private Integer payType;
    private  double money;
    private long  bookingTime;

    public String getBookingOrderNo() {
        return bookingOrderNo;
    }

    public void setBookingOrderNo(String bookingOrderNo) {
        this.bookingOrderNo = bookingOrderNo;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPileName() {
        return pileName;
    }

    public void setPileName(String pileName) {
        this.pileName = pileName;
    }

    public String getPileInterfaceCode() {
        return pileInterfaceCode;
    }

    public void setPileInterfaceCode(String pileInterfaceCode) {
        this.pileInterfaceCode = pileInterfaceCode;
    }

    public String getPileInterfaceName() {
        return pileInterfaceName;
    }

    public void setPileInterfaceName(String pileInterfaceName) {
        this.pileInterfaceName = pileInterfaceName;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public int getPilePattern() {
        return pilePattern;
    }

    public void setPilePattern(int pilePattern) {
        this.pilePattern = pilePattern;
    }

    public int getPileInterface() {
        return pileInterface;
    }

    public void setPileInterface(int pileInterface) {
        this.pileInterface = pileInterface;
    }

    /**
     * Power and both voltage limits are held as strings, so any arithmetic on them needs parsing
     * first.
     */
    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getVoltageUpperLimits() {
        return voltageUpperLimits;
    }

    public void setVoltageUpperLimits(String voltageUpperLimits) {
        this.voltageUpperLimits = voltageUpperLimits;
    }

    public String getVoltageLowerLimits() {
        return voltageLowerLimits;
    }

    public void setVoltageLowerLimits(String voltageLowerLimits) {
        this.voltageLowerLimits = voltageLowerLimits;
    }

    public long getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(long keepTime) {
        this.keepTime = keepTime;
    }

    public double getBookingPrice() {
        return bookingPrice;
    }

    public void setBookingPrice(double bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public double getBookingMoney() {
        return bookingMoney;
    }

    public void setBookingMoney(double bookingMoney) {
        this.bookingMoney = bookingMoney;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public double getGdLongitude() {
        return gdLongitude;
    }

    public void setGdLongitude(double gdLongitude) {
        this.gdLongitude = gdLongitude;
    }

    public double getGdLatitude() {
        return gdLatitude;
    }

    public void setGdLatitude(double gdLatitude) {
        this.gdLatitude = gdLatitude;
    }

    public double getBaiduLongitude() {
        return baiduLongitude;
    }

    public void setBaiduLongitude(double baiduLongitude) {
        this.baiduLongitude = baiduLongitude;
    }

    public double getBaiduLatitude() {
        return baiduLatitude;
    }

    public void setBaiduLatitude(double baiduLatitude) {
        this.baiduLatitude = baiduLatitude;
    }

    public double getTxLongitude() {
        return txLongitude;
    }

    public void setTxLongitude(double txLongitude) {
        this.txLongitude = txLongitude;
    }

    public double getTxLatitude() {
        return txLatitude;
    }

    public void setTxLatitude(double txLatitude) {
        this.txLatitude = txLatitude;
    }

    public int getBookingOrderState() {
        return bookingOrderState;
    }

    public void setBookingOrderState(int bookingOrderState) {
        this.bookingOrderState = bookingOrderState;
    }

    public int getBookingOrderPayState() {
        return bookingOrderPayState;
    }

    public void setBookingOrderPayState(int bookingOrderPayState) {
        this.bookingOrderPayState = bookingOrderPayState;
    }

    /**
     * Unboxes payType, so callers must only use this once payType is set; a null value makes this
     * throw NullPointerException. getPayTypeString handles the null case.
     */
    public int getPayType() {
        return payType;
    }

    /**
     * Autoboxes the primitive, so after this call payType is never null.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(long bookingTime) {
        this.bookingTime = bookingTime;
    }
    /**
     * Maps the payment code through PayType codes to the wei_xin, zhi_fu_bao or cash string. Both
     * null and any unrecognized code give "--", so the screen never shows a raw number.
     */
    public String getPayTypeString(Context context) {
        if (payType == null) {
            return "--";
        }
        if (payType.intValue() == PayType.WX_PAY.getPayment()) {
            return context.getResources().getString(R.string.wei_xin);
        }
        else if (payType.intValue() == PayType.ZHI_FU_BAO.getPayment()) {
            return context.getResources().getString(R.string.zhi_fu_bao);
        }
        else if (payType.intValue() == PayType.CASH.getPayment()) {

            return context.getResources().getString(R.string.cash);

        }

        return "--";
    }
    /**
     * Long-form label for pilePattern. Only 0 (quick_charge) and 1 (slow_charge) have text; any
     * other value gives an empty string instead of failing.
     */
    public String getPileTypeString(Context context) {
        if (pilePattern == 0) {
            return context.getResources().getString(R.string.quick_charge);

        }
        if (pilePattern == 1) {
            return context.getResources().getString(R.string.slow_charge);

        }
        return "";

    }


    /**
     * Uses the same 0 and 1 codes as getPileTypeString but returns the shorter pile_quick and
     * pile_slow strings. getCurrentTypeStr appends this result after a space.
     */
    public String getPileTypeStringSimple(Context context) {
        if (pilePattern == 0) {
            return context.getResources().getString(R.string.pile_quick);

        }
        if (pilePattern == 1) {
            return context.getResources().getString(R.string.pile_slow);

        }
        return "";

    }

    /**
     * The current-type label, a space, then the short pile label. For example, currentType 0 with
     * pattern 1 gives the AC label, a space and the slow-pile label. An unknown pattern leaves a
     * trailing space.
     */
    public String getCurrentTypeStr(Context context) {
        if (currentType == CurrentType.CC.getType()) {
            return context.getResources().getString(R.string.CC) + " " + this.getPileTypeStringSimple(context);
        } else if (currentType == CurrentType.DC.getType()) {
            return context.getResources().getString(R.string.DC) + " "+ this.getPileTypeStringSimple(context);
        } else {
                // Any code other than the CC and DC codes is labelled as CC, matching how
                // ChargeDetail labels unknown current types.
                return context.getResources().getString(R.string.CC) + " "+ this.getPileTypeStringSimple(context);
        }
    }

    /**
     * Only the PAY_YES code counts as paid. Every other value shows pay_no, so an unknown state
     * reads as unpaid.
     */
    public String getPayStatusString(Context context) {
        if (bookingOrderPayState == PayStatus.PAY_YES.getStatus()) {
            return context.getResources().getString(R.string.pay_success);
        }
        return context.getResources().getString(R.string.pay_no);
    }

    /**
     * Follows the same rule as Reserve.getOrderFuStr: a minus sign only for PAY_SUCCESS, so only a
     * paid booking's amount shows as negative, and an empty string otherwise.
     */
    public String getOrderFuStr() {
        if (bookingOrderState == ReserveStatus.RESERVING.getStatus()) {
            return "";

        } else if (bookingOrderState == ReserveStatus.PAY_SUCCESS.getStatus()) {

            return "-";
        } else if (bookingOrderState == ReserveStatus.RESERVE_CANCEL.getStatus()) {
            return "";

        } else if (bookingOrderState == ReserveStatus.WAIT_FOR_PAY.getStatus()){
            return "";

        }
        return "";
    }



    /**
     * pileInterface 0 gives the nation_standard_2015 string. Code 1 and every other code give
     * not_nation_standard, so an unknown interface is shown as non-standard.
     */
    public String getInterfaceStr(Context context) {
        if (pileInterface == 0){
            return context.getResources().getString(R.string.nation_standard_2015);

        }
        else if (pileInterface == 1) {
            return context.getResources().getString(R.string.not_nation_standard);

        }
            return context.getResources().getString(R.string.not_nation_standard);



    }

}
