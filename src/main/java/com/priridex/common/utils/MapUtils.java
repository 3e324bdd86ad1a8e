/*
 * Finds which of the three InnerMap navigation apps are installed, gives a display name for one,
 * and launches driving directions in it. getAvailableMaps checks each package through
 * PackageUtils.isAppInstalled. getMapName maps a choice to a string resource. navigate builds an
 * app-specific URI, turns it into an Intent and starts it, or shows a toast when it cannot.
 */
package com.priridex.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.priridex.common.R;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapUtils {


    /**
     * The comparison is on the numeric mapType, not the constant itself. Any type other than the
     * three known ones gives an empty string.
     */
    public static String getMapName(Context context, InnerMap map) {
        if (map.getMapType() == InnerMap.GAO_DE.getMapType()) {
            return context.getResources().getString(R.string.gao_de_map);
        } else if (map.getMapType() == InnerMap.BAI_DU.getMapType()) {
            return context.getResources().getString(R.string.bai_du_map);
        } else if (map.getMapType() == InnerMap.TEN_CENT.getMapType()) {
            return context.getResources().getString(R.string.ten_cent_map);
        } else {
            return "";
        }
    }

    public static void navigate(Context context, double latitude, double longitude, String position, InnerMap map) {
        // A coordinate of exactly 0 or a null position counts as missing: a toast shows and
        // nothing is launched.
        if (latitude == 0 || longitude == 0 || position == null) {
            Toast.makeText(context, R.string.nav_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            String routPlanCommand = null;
            if (map == InnerMap.BAI_DU) {
                // The BAI_DU destination is "latlng:lat,lng|name". Only the name is URI-encoded.
                // The origin is the my_location string.
                routPlanCommand = "intent://map/direction?" +
                        "origin=" + context.getResources().getString(R.string.my_location) +
                        "&destination=" + "latlng:"
                        + latitude + "," + longitude + "|" + Uri.encode(position) +
                        "&mode=driving&src=com.priridex.app#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end";
                // Intent.getIntent parses the intent: URI form, including the scheme and package
                // given after "#Intent;". It can throw URISyntaxException, which is caught below.
                Intent intent = Intent.getIntent(routPlanCommand);
                context.startActivity(intent);
            } else if (map == InnerMap.GAO_DE) {
                // Amap takes the destination as separate dlat, dlon and dname parameters,
                // with the name encoded.
                routPlanCommand = "androidamap://route?sourceApplication=com.priridex.app" +
                        "&dlat=" + latitude +
                        "&dlon=" + longitude +
                        "&dname=" + Uri.encode(position) +
                        "&dev=0&m=0&t=2" +
                        "&package=com.autonavi.minimap;end";
                Intent intent = Intent.getIntent(routPlanCommand);
                context.startActivity(intent);
            } else if (map == InnerMap.TEN_CENT) {
                Toast.makeText(context, "抱歉，暂不支持腾讯地图导航", Toast.LENGTH_SHORT).show();
            } else {
                // A null map also ends up here, because every identity check above fails for it.
                Toast.makeText(context, R.string.nav_failed, Toast.LENGTH_SHORT).show();
            }
        } catch (URISyntaxException e) {
            // A malformed URI is only logged, and the user sees no toast.
            Log.e("intent", e.getMessage());
        }
    }

    /**
     * The list keeps a fixed order (GAO_DE, BAI_DU, TEN_CENT), filtered to installed packages. An
     * empty list means none of them is installed.
     */
    public static List<InnerMap> getAvailableMaps(Context context) {
        List<InnerMap> maps = new ArrayList<>();
        if (PackageUtils.isAppInstalled(context, InnerMap.GAO_DE.getPackageName())) {
            maps.add(InnerMap.GAO_DE);
        }
        if (PackageUtils.isAppInstalled(context, InnerMap.BAI_DU.getPackageName())) {
            maps.add(InnerMap.BAI_DU);
        }
        if (PackageUtils.isAppInstalled(context, InnerMap.TEN_CENT.getPackageName())) {
            maps.add(InnerMap.TEN_CENT);
        }
        return maps;
    }

    /**
     * Each constant pairs the numeric type used by getMapName with the package name checked by
     * getAvailableMaps.
     */
    public enum InnerMap {
        GAO_DE(0, "com.autonavi.minimap"),
        BAI_DU(1, "com.baidu.BaiduMap"),
        TEN_CENT(2, "com.tencent.map");
        private int mapType;
        private String packageName;

        InnerMap(int mapType, String packageName) {
            this.mapType = mapType;
            this.packageName = packageName;
        }

        public int getMapType() {
            return mapType;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
