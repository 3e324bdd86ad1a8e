// Stand-in for AMap's com.amap.api.navi.model.AMapCalcRouteResult (navi SDK): never produced here.
package com.amap.api.navi.model;

/**
 * Details of a route calculation; the listener's int[] callbacks carry the result here.
 */
public class AMapCalcRouteResult {
}
