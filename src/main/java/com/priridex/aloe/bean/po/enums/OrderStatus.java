/*
 * Maps order states to integer status codes and turns a code back into its constant through a
 * lookup table that parse builds on first use.
 */
package com.priridex.aloe.bean.po.enums;

import java.util.HashMap;
import java.util.Map;

public enum OrderStatus {
    CHARGING(1), // 充电中
    WAITING_FOR_PAY(2), // 待结算
    PAY_SUCCESS(3), // 支付成功
    CANCEL(-1), // 取消中
    WAITING_FOR_CONFIRM(4); // 待确认

    private static Map<Integer, OrderStatus> statusMap;

    private int status;

    OrderStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 解析状态值
     */
    public static OrderStatus parse(int status) {
        // The table is filled on the first call and reused after that; a code no constant holds,
        // such as 0 or 5, returns null.
        if (statusMap == null) {
            statusMap = new HashMap<>();
            for (OrderStatus os : OrderStatus.values()) {
                statusMap.put(os.getStatus(), os);
            }
        }
        return statusMap.get(status);
    }
}
