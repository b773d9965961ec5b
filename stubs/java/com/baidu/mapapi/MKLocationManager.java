// Stand-in for the map SDK's location manager (no registry serves that SDK): it hands on to
// android.location.LocationManager, passing each fix of the device's GPS provider to the listener.
package com.baidu.mapapi;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class MKLocationManager {
	private final LocationManager locationManager;
	private final Map<LocationListener, android.location.LocationListener> forwards =
			new HashMap<LocationListener, android.location.LocationListener>();

	MKLocationManager(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestLocationUpdates(LocationListener listener) {
		removeUpdates(listener);
		android.location.LocationListener forward = listener::onLocationChanged;
		forwards.put(listener, forward);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, forward,
				Looper.getMainLooper());
	}

	public void removeUpdates(LocationListener listener) {
		android.location.LocationListener forward = forwards.remove(listener);
		if (forward != null) {
			locationManager.removeUpdates(forward);
		}
	}
}
