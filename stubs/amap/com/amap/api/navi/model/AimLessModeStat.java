// Stand-in for AMap's com.amap.api.navi.model.AimLessModeStat (navi SDK): never produced here.
package com.amap.api.navi.model;

/**
 * Statistics of cruising without a route; none here.
 */
public class AimLessModeStat {
}
