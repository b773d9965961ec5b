// Stand-in for the map SDK's location listener (no registry serves that SDK).
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
