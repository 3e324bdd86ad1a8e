// Stand-in for AMap's com.amap.api.services.route.WalkRouteResult (search SDK): never produced here.
package com.amap.api.services.route;

/**
 * A walk route result; RouteSearch here only plans driving routes.
 */
public class WalkRouteResult {
}
