// Stand-in for the map SDK's search (no registry serves that SDK): reverse geocoding hands on to
// android.location.Geocoder, and the answer reaches the listener later on the main thread.
package com.baidu.mapapi;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class MKSearch {
	/** The error that onGetAddrResult gets when no address is found for the point. */
	private static final int ERROR_NO_ADDRESS = 100;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Geocoder geocoder;
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.geocoder = new Geocoder(manager.context);
		this.listener = listener;
		return true;
	}

	public int reverseGeocode(final GeoPoint point) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				MKAddrInfo info = null;
				try {
					List<Address> found = geocoder.getFromLocation(point.getLatitudeE6() / 1E6,
							point.getLongitudeE6() / 1E6, 1);
					if (found != null && !found.isEmpty()) {
						Address address = found.get(0);
						info = new MKAddrInfo();
						info.addressComponents.city = address.getLocality();
						info.addressComponents.district = address.getSubLocality();
						info.addressComponents.street = address.getThoroughfare();
						info.addressComponents.streetNumber = address.getSubThoroughfare();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				listener.onGetAddrResult(info, info == null ? ERROR_NO_ADDRESS : 0);
			}
		});
		return 0;
	}
}
