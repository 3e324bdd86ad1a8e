/*
 * Two static helpers: a case-insensitive whole-string regex check, and a launcher that opens the
 * phone dialer with a number already filled in.
 */
package com.priridex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * 判断字符串是否合法
     *
     * @param target 源数据
     * @param regex  正则表达式
     * @return 合法返回true 否则退回false
     */
    public static boolean matchesRegex(final String target, final String regex) {
        try {
            // A null or empty target or regex returns true before any pattern is compiled. An
            // invalid pattern throws inside the try and comes back as false.
            if (TextUtils.isEmpty(target) || TextUtils.isEmpty(regex))
                return true;
            Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = p.matcher(target);
            // matches() must cover the whole target, so "abc" tested against "b" gives false.
            return matcher.matches();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void dialPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer and places no call.
        Uri uri = Uri.parse("tel:" + phone);
        context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
    }
}
