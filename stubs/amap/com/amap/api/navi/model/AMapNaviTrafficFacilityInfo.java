// Stand-in for AMap's com.amap.api.navi.model.AMapNaviTrafficFacilityInfo (navi SDK): never produced here.
package com.amap.api.navi.model;

/**
 * A traffic facility ahead; none here.
 */
public class AMapNaviTrafficFacilityInfo {
}
