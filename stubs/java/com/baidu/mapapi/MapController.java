// Stand-in for the map SDK's map controller (no registry serves that SDK): it keeps the centre.
package com.baidu.mapapi;

public class MapController {
	GeoPoint center;

	public void animateTo(GeoPoint point) {
		center = point;
	}
}
