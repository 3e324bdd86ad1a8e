/*
 * Logs a long string at debug level in pieces of chunkSize characters.
 */
package com.priridex.common.utils;

import android.util.Log;

public class LogUtils {
    private static int chunkSize = 2000;

    public static void logLong(String tag, String msg2Print) {
        int maxLength = msg2Print.length();
        int countOfSub = chunkSize;
        int sub = 0;
        // For example, 4500 characters log as tag0 [0,2000), then tag1 [2000,4000), then
        // [4000,4500) under the plain tag. At most 100 pieces (200000 characters) are written.
        for (int i = 0; i < 100; i++) {
            if (maxLength <= countOfSub) {
                Log.d(tag, msg2Print.substring(sub, maxLength));
                break;
            } else {
                Log.d(tag + i, msg2Print.substring(sub, countOfSub));
                sub = countOfSub;
                countOfSub += chunkSize;
            }
        }
    }

}
