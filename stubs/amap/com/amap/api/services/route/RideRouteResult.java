// Stand-in for AMap's com.amap.api.services.route.RideRouteResult (search SDK): never produced here.
package com.amap.api.services.route;

/**
 * A ride route result; RouteSearch here only plans driving routes.
 */
public class RideRouteResult {
}
