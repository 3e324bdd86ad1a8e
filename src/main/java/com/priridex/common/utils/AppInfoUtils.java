/*
 * Reads the running app's label and version name from the PackageManager and returns them as a
 * two-element array, name first.
 */
package com.priridex.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    /**
     * Returns {application label, versionName} of the running app.
     */
    public static String[] getNameAndVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        String name = context.getApplicationInfo().loadLabel(pm).toString();
        String version = "";
        // If the app's own package isn't found, the trace is printed and the version stays the
        // empty string, while the label is still returned.
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new String[]{name, version};
    }
}
