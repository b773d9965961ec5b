// Stand-in for the map SDK's manager (no registry serves that SDK). It holds the application's
// context and hands location and address look-ups on to the host's own services.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	final Context context;
	private MKLocationManager locationManager;

	public BMapManager(Context context) {
		this.context = context;
	}

	/** The stand-in talks to no map service, so the key is not sent anywhere. */
	public boolean init(String strKey, MKGeneralListener listener) {
		locationManager = new MKLocationManager(context);
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}

	/** The host's location service needs no start or stop: following is set by the listeners. */
	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}
}
