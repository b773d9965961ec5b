// Stand-in for the map SDK's itemized overlay (no registry serves that SDK): it keeps the items
// and finds the tapped one, and draws nothing.
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> {
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
	}

	/** Sets the marker's bounds so that its bottom centre sits on the point. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int width = marker.getIntrinsicWidth();
		int height = marker.getIntrinsicHeight();
		marker.setBounds(-width / 2, -height, width - width / 2, 0);
		return marker;
	}

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	protected abstract Item createItem(int index);

	public abstract int size();

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	protected boolean onTap(int index) {
		return true;
	}

	/** Calls onTap(index) for the item at the point; false when no item is there. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getPoint().equals(point)) {
				return onTap(i);
			}
		}
		return false;
	}
}
