// Stand-in for the map SDK's MKWalkingRouteResult (no registry serves that SDK); the stand-in search never
// gives this result.
package com.baidu.mapapi;

public class MKWalkingRouteResult {
}
