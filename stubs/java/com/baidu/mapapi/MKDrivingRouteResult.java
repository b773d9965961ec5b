// Stand-in for the map SDK's MKDrivingRouteResult (no registry serves that SDK); the stand-in search never
// gives this result.
package com.baidu.mapapi;

public class MKDrivingRouteResult {
}
