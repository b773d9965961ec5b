// Stand-in for the map SDK's map view (no registry serves that SDK): a plain view group that
// renders no map; its children's LayoutParams carry their point, and its controller the centre.
package com.baidu.mapapi;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class MapView extends ViewGroup {
	private final MapController controller = new MapController();

	public MapView(Context context) {
		super(context);
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof LayoutParams;
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public GeoPoint point;

		/** Only the point is kept: the stand-in places no child on a drawn map. */
		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
		}
	}
}
