// Stand-in for AMap's com.amap.api.navi.model.AMapServiceAreaInfo (navi SDK): never produced here.
package com.amap.api.navi.model;

/**
 * A service area ahead; none here.
 */
public class AMapServiceAreaInfo {
}
