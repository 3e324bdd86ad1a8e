package com.priridex.common.utils;

import java.io.File;

public class PackageUtils {

    /**
     * Treats an app as installed when its /data/data directory exists; PackageManager is not
     * queried.
     */
    public static boolean isAppInstalled(String pkgName){
        File file = new File("/data/data/" + pkgName);
        return file.exists();
    }
}
