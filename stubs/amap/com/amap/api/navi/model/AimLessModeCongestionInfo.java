// Stand-in for AMap's com.amap.api.navi.model.AimLessModeCongestionInfo (navi SDK): never produced here.
package com.amap.api.navi.model;

/**
 * Congestion while cruising without a route; none here.
 */
public class AimLessModeCongestionInfo {
}
