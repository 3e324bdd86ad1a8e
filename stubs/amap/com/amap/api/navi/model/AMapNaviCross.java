// Stand-in for AMap's com.amap.api.navi.model.AMapNaviCross (navi SDK): never produced here.
package com.amap.api.navi.model;

/**
 * A crossing picture; none here.
 */
public class AMapNaviCross {
}
