/*
 * Maps push notification kinds to integer codes and turns a code back into its constant through a
 * lookup table built on first use.
 */
package com.priridex.aloe.bean.po.enums;

import java.util.HashMap;
import java.util.Map;

public enum PushType {

    FULL_CHARGE(0),     //满电
    SITE_AVAILABLE(1),  //空桩
    BALANCE_NOT_ENOUGH(2),   //余额不足
    POWER_OFF(3);

    private static Map<Integer, PushType> typeMap;

    private int type;

    PushType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Overloads the enum's built-in valueOf(String) with an int version; the table is filled once,
     * and an unlisted code such as 4 returns null.
     */
    public static PushType valueOf(int value) {
        if (typeMap == null) {
            typeMap = new HashMap<>();
            for (PushType pt : PushType.values()) {
                typeMap.put(pt.getType(), pt);
            }
        }
        return typeMap.get(value);
    }
}
