package com.priridex.aloe.bean.request.user;

import com.priridex.aloe.bean.po.enums.OrderType;
import com.priridex.aloe.bean.po.enums.PayStatus;

/**
 * Reports the payment result of an order; payStatus holds PayStatus's code and orderType
 * OrderType's.
 */
public class PayBackReq {

    private String orderNo;
    private int payStatus;
    private int orderType;

    public PayBackReq(String orderNo, PayStatus payStatus, OrderType orderType) {
        this.orderNo = orderNo;
        this.payStatus = payStatus.getStatus();
        this.orderType = orderType.getType();
    }
}
