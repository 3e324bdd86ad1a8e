/*
 * Maps payment result strings to constants and turns a string back into its constant through a
 * lookup table that parse builds on its first call.
 */
package com.priridex.aloe.bean.po.enums;

import java.util.HashMap;
import java.util.Map;

public enum PINGPayStatus {

    SUCCESS("success"),     //支付成功
    FAIL("fail"),           //支付失败或异常
    CANCEL("cancel"),       //支付取消
    INVALID("invalid"),     //wx 未安装或版本太低
    UNKNOWN("unknown");     //can't decompose URL due to malformed syntaxt

    private static Map<String, PINGPayStatus> statusMap;

    private String status;

    PINGPayStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * 解析状态值
     */
    public static PINGPayStatus parse(String status) {
        // The map is created and filled once, then every later call only reads it.
        if (statusMap == null) {
            statusMap = new HashMap<>();
            for (PINGPayStatus os : PINGPayStatus.values()) {
                statusMap.put(os.getStatus(), os);
            }
        }
        // Lookup is exact and case-sensitive, so "SUCCESS", any unlisted string or a null argument
        // all return null.
        return statusMap.get(status);
    }
}
