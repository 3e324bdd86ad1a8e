/*
 * Sorts the running system into one of four int codes. It checks, in this order, a MIUI version
 * property, a Flyme version in Build.DISPLAY, and an SDK level of at least M. The first check that
 * passes decides, so a MIUI device on M or later still reports MIUI.
 */
package com.priridex.common.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
    private static final int MIUI = 1;
    private static final int FLYME = 2;
    private static final int MARSHMALLOW = 3;
    private static final int OTHER = 4;

    /**
     * Returns a value from 1 to 4. The constants are private, so callers compare raw numbers.
     */
    public static int getRomType() {
        if (isMiui()) {
            return MIUI;
        } else if (isFlyme()) {
            return FLYME;
        } else if (isAndroidM()) {
            return MARSHMALLOW;
        } else {
            return OTHER;
        }
    }

    private static boolean isFlyme() {
        String displayId = Build.DISPLAY;
        if (!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
            String[] displaySplit = displayId.split(" ");
            for (String displaySegment : displaySplit) {
                // 匹配类似于: 6.0.0.0G、5.1.3.0A等的版本名称
                if (displaySegment.matches("^[4-9]\\.(\\d+\\.)+\\S*")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isMiui() {
        String property = getSystemProperty("ro.miui.ui.version.code");
        if (!TextUtils.isEmpty(property)) {
           try {
           	// Only a code of 4 or more counts as MIUI. A non-numeric property is swallowed and
           	// counts as not MIUI.
           	int versionCode =  Integer.parseInt(property);
           if (versionCode >= 4) {
        	    return true;    
           	}
           } catch (Exception e) {
		
           }
        }
        return false;
    }

    private static boolean isAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        Process p = null;
        try {
            // Runs the getprop command and keeps only the first line of its output. An IOException
            // returns null. The finally block closes the reader and destroys the process on both
            // paths.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }
}
