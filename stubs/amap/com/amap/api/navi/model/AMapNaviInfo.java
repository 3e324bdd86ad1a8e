// Stand-in for AMap's com.amap.api.navi.model.AMapNaviInfo (navi SDK): never produced here.
package com.amap.api.navi.model;

/**
 * Extra guidance info; none here.
 */
public class AMapNaviInfo {
}
