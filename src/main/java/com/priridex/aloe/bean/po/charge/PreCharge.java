/*
 * Extends the site data with what is shown before starting a charge: order number, pile name,
 * interface code and standard, a corporate-user flag, the pile fee and the amount paid by the
 * company. It overrides getOpType so that the stored-state flag inherited from SiteBase decides
 * whether the site's collect action saves or cancels.
 */
package com.priridex.aloe.bean.po.charge;

import com.priridex.aloe.bean.po.site.SiteBase;
import com.priridex.aloe.bean.request.site.CollectSiteReq;

/**
 * 预开始充电信息
 */
public class PreCharge extends SiteBase {

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPileName() {
        return pileName;
    }

    public void setPileName(String pileName) {
        this.pileName = pileName;
    }

    public String getPileInterface() {
        return pileInterface;
    }

    public void setPileInterface(String pileInterface) {
        this.pileInterface = pileInterface;
    }

    public int getIsCorporateUser() {
        return isCorporateUser;
    }

    public void setIsCorporateUser(int isCorporateUser) {
        this.isCorporateUser = isCorporateUser;
    }

    /**
     * Boxed Double, so this reads as null when no fee was set. corporateMoney behaves the same
     * way.
     */
    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }
    public Double getCorporateMoney() {
        return corporateMoney;
    }

    public void setCorporateMoney(Double corporateMoney) {
        this.corporateMoney = corporateMoney;
    }

    /**
     * 订单ID
     */
    private String orderNo;

    /**
     * 电桩名称
     */
    private String pileName;
    /**
     * 电桩接口编号
     */
    private String pileInterfaceCode;

    /**
     * 接口标准
     */
    private String pileInterface;


    /**
     * 是否企业用户
     */
    private int isCorporateUser;

    /**
     * 电桩费
     */
    private Double money;

    /**
     * 公司支付的金额
     */
    private Double corporateMoney;


    /**
     * A getIsStore value of 0 maps to SAVE. Every other value, not just 1, maps to CANCEL.
     */
    @Override
    public CollectSiteReq.OpType getOpType() {
        if (getIsStore() == 0)
            return CollectSiteReq.OpType.SAVE;
        else
            return CollectSiteReq.OpType.CANCEL;
    }

    public String getPileInterfaceCode() {
        return pileInterfaceCode;
    }

    public void setPileInterfaceCode(String pileInterfaceCode) {
        this.pileInterfaceCode = pileInterfaceCode;
    }
}
