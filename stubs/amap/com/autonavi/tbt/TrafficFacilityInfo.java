// Stand-in for AMap's com.autonavi.tbt.TrafficFacilityInfo (navi SDK): never produced here.
package com.autonavi.tbt;

/**
 * A traffic facility ahead; none here.
 */
public class TrafficFacilityInfo {
}
