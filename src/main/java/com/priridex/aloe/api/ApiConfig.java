package com.priridex.aloe.api;

import com.amap.api.maps.model.LatLng;

public class ApiConfig {

    public static final String HEADER_TOKEN = "Authorization";

    /**
     * Must equal the "{version}" placeholder name in the ApiService paths.
     */
    public static final String VERSION = "version";

    /**
     * LatLng takes latitude first, then longitude.
     */
    public static final LatLng beijingCenter = new LatLng(39.90403, 116.407525);
    // 北京海淀的地理坐标
    public static final LatLng beijingHaidian = new LatLng(39.983456, 116.315495);
    // 上海中心
    public static final LatLng shanghaiCenter = new LatLng(31.238068, 121.501654);
    // Beijing
    public static final LatLng beijingChaoyang = new LatLng(39.989614, 116.481763);
    // Chengdu
    public static final LatLng chengduCenter = new LatLng(30.679879, 104.064855);
    // Xi'an
    public static final LatLng xianCenter = new LatLng(34.341568, 108.940174);
    // Zhengzhou
    public static final LatLng zhengzhouCenter = new LatLng(34.746600, 113.625367);
    // Shanghai-Xuhui
    public static final LatLng shanghaiXuhui = new LatLng(31.192983, 121.431809);
    // Suzhou
    public static final LatLng suzhouCenter = new LatLng(31.308068, 120.581654);

    /**
     * The base URL must end in "/" or Retrofit rejects it; any id other than 272 gets "". The
     * system property aloe.api.baseUrl, when set, replaces the given URL of 272 (e.g. to point the
     * app at a server on this machine).
     */
    public static String getBaseUrl(int id) {
        switch (id) {
            case 272:
                return System.getProperty("aloe.api.baseUrl", "https://api2.service.example/");
        }

        return "";
    }

    /*************************************
     * 表示事件触发
     **************************************/

    public static final String EVENT_VERIFY_LOGIN = "priridex_verify_login";

}
