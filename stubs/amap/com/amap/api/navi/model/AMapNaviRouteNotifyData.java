// Stand-in for AMap's com.amap.api.navi.model.AMapNaviRouteNotifyData (navi SDK): never produced here.
package com.amap.api.navi.model;

/**
 * A route notice (closure, jam); none here.
 */
public class AMapNaviRouteNotifyData {
}
