// Stand-in for AMap's com.amap.api.navi.enums.NaviType (navi SDK).
package com.amap.api.navi.enums;

/**
 * How AMapNavi.startNavi runs; here only the emulator, which drives the route itself.
 */
public class NaviType {
    public static final int EMULATOR = 2;
}
