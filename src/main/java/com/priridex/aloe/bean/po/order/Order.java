/*
 * Holds an order summary and turns its stored state into display text and a colour for the given
 * Context. The state is kept as a raw OrderStatus code, and getOrderState parses it on each call.
 * Both display methods switch on that parsed result, so they rely on the code being one that
 * OrderStatus knows.
 */
package com.priridex.aloe.bean.po.order;

import android.content.Context;

import com.priridex.aloe.R;
import com.priridex.aloe.bean.po.enums.OrderStatus;

public class Order {

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 站点名称
     */
    private String siteName;

    private Double qty;

    private Double money;

    /**
     * A primitive long, so it reads 0 until set rather than null, unlike the boxed qty and money.
     */
    private long startTime;

    /**
     * {@link OrderStatus}
     */
    private int orderState;

    /**
     * '是否企业订单：1：是 0：不是',
     */
    private int isCorporateOrder;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public Double getQty() {
        return qty;
    }

    public void setQty(Double qty) {
        this.qty = qty;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Converts the stored code on every call; a code that no OrderStatus constant holds returns
     * null.
     */
    public OrderStatus getOrderState() {
        return OrderStatus.parse(orderState);
    }

    /**
     * Stores only the numeric code, so passing null throws NullPointerException.
     */
    public void setOrderState(OrderStatus orderState) {
        this.orderState = orderState.getStatus();
    }

    public int getIsCorporateOrder() {
        return isCorporateOrder;
    }

    public void setIsCorporateOrder(int isCorporateOrder) {
        this.isCorporateOrder = isCorporateOrder;
    }

    /**
     * 获取状态描述
     */
    public String getStateStr(Context context) {
        // Starts empty, and the PAY_SUCCESS case keeps it empty, so a paid order shows no status
        // text.
        String str = "";
        // Switching on a null state, which comes from a code OrderStatus does not list, throws
        // NullPointerException before any case runs.
        switch (getOrderState()){
            case CHARGING:
                str = context.getString(R.string.charging_D);
                break;
            case CANCEL:
                str = context.getString(R.string.canceled);
                break;
            case PAY_SUCCESS:
                str = "";
                break;
            case WAITING_FOR_PAY:
                str = context.getString(R.string.waiting_for_pay);
                break;
            case WAITING_FOR_CONFIRM:
                str = context.getString(R.string.waiting_for_confirm);
                break;
        }
        return str;
    }

    /**
     * 获取状态显示的颜色
     */
    public int getStateColor(Context context) {
        // Resolves the colour resource to a colour int here, so callers get a ready colour value
        // rather than a resource id.
        int colorRes = 0;
        switch (getOrderState()){
            // Only CHARGING and WAITING_FOR_PAY get their own colours; every other listed state
            // and the default branch use gray_002.
            case CHARGING:
                colorRes = context.getResources().getColor(R.color.colorMain);
                break;
            case CANCEL:
                colorRes = context.getResources().getColor(R.color.gray_002);
                break;
            case PAY_SUCCESS:
                colorRes = context.getResources().getColor(R.color.gray_002);
                break;
            case WAITING_FOR_PAY:
                colorRes = context.getResources().getColor(R.color.orange_003);
                break;
            case WAITING_FOR_CONFIRM:
                colorRes = context.getResources().getColor(R.color.gray_002);
                break;
            default:
                colorRes = context.getResources().getColor(R.color.gray_002);
                break;
        }
        return colorRes;
    }
}
