// Stand-in for AMap's com.amap.api.navi.model.AMapNaviCameraInfo (navi SDK): never produced here.
package com.amap.api.navi.model;

/**
 * A road camera ahead; none here.
 */
public class AMapNaviCameraInfo {
}
