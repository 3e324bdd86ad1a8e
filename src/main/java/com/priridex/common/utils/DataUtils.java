/*
 * Static number helpers: a mobile-number pattern check and rounding to two decimal places.
 */
package com.priridex.common.utils;

import android.text.TextUtils;

public class DataUtils {

    /**
     * 判断字符串是否为合法的电话号码
     * @param phoneNumber
     * @return true 合法
     *          false 非法
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if(TextUtils.isEmpty(phoneNumber)){
            return false;
        }
        // The whole string must be 11 digits: a 1, then 3, 5, 8 or 7, then nine more digits.
        return phoneNumber.matches("[1][3587]\\d{9}");
    }

    public static double roundToTwoDecimals(Double d) {
        // Math.round rounds half up. For example, 3.14159 becomes 314.159, then 314, then 3.14. A
        // null d throws when it is unboxed.
        return (double) Math.round(d * 100) / 100;
    }
}
