// Stand-in for the map SDK's overlay item (no registry serves that SDK): only its point is read
// here, so the title and snippet are not kept.
package com.baidu.mapapi;

public class OverlayItem {
	private final GeoPoint point;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
