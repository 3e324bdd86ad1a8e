// Stand-in for AMap's com.amap.api.services.route.BusRouteResult (search SDK): never produced here.
package com.amap.api.services.route;

/**
 * A bus route result; RouteSearch here only plans driving routes.
 */
public class BusRouteResult {
}
