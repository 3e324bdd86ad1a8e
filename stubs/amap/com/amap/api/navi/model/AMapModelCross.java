// Stand-in for AMap's com.amap.api.navi.model.AMapModelCross (navi SDK): never produced here.
package com.amap.api.navi.model;

/**
 * A 3D crossing picture; none here.
 */
public class AMapModelCross {
}
