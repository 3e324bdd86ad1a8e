// Stand-in for AMap's com.amap.api.navi.model.AMapLaneInfo (navi SDK): never produced here.
package com.amap.api.navi.model;

/**
 * Lane guidance; there are no lanes without a road network.
 */
public class AMapLaneInfo {
}
