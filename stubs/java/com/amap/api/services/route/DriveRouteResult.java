// Stand-in for AMap's search SDK (com.amap.api.services): a route result of a kind the app never asks for.
package com.amap.api.services.route;

public class DriveRouteResult {
}
