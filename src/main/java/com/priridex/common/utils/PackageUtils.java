package com.priridex.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * Treats an app as installed when PackageManager knows its package.
     */
    public static boolean isAppInstalled(Context context, String pkgName){
        try {
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
