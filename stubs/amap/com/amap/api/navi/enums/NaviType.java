// Stand-in for AMap's com.amap.api.navi.enums.NaviType (navi SDK).
package com.amap.api.navi.enums;

/**
 * How AMapNavi.startNavi runs: following the device's GPS fixes, or the emulator, which drives
 * the route itself.
 */
public class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;
}
