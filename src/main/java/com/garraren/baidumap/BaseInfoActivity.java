/*
 * A base activity that keeps a map manager running while the screen is visible and turns each
 * location fix into a street address. onCreate sets up the manager on the application object if
 * none exists yet, then binds the search object to the private listener. onResume registers for
 * location updates and starts the manager, and onPause unregisters and stops it. Each non-null fix
 * is stored in Constant, copied into myLocationGeoPoint, converted to microdegrees and sent for
 * reverse geocoding. The listener then writes the resulting address into addr and
 * Constant.location_address.
 */
package com.garraren.baidumap;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;

/**
 * 基类
 * 
 */
public class BaseInfoActivity extends Activity  implements LocationListener{

	/**
	 * Holds the latest fix in degrees; subclasses see values only after onLocationChanged has run
	 * at least once.
	 */
	protected MyGeoPoint myLocationGeoPoint = new MyGeoPoint();
	JobApp app ;
	String addr;
	/**
	 * Built during field initialisation so it exists before onCreate hands it to mMKSearch.init.
	 */
	MyMKSearchListener mkSearchListener = new MyMKSearchListener();
	MKSearch mMKSearch = new MKSearch();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (JobApp) this.getApplication();
		// The manager is stored on the application object, so it is created and initialised only
		// while that field is still null; later activities reuse it.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(app.mStrKey, new JobApp.MyGeneralListener());
		}
		// 初始化地图搜索
		mMKSearch.init(app.mBMapMan, mkSearchListener);
	}

	protected void onPause() {
		// Pairs with the registration in onResume, so each resume/pause cycle adds and removes
		// this activity as a listener exactly once.
		app.mBMapMan.getLocationManager().removeUpdates(this);

		app.mBMapMan.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 监听位置更新
		app.mBMapMan.getLocationManager().requestLocationUpdates(this);
		app.mBMapMan.start();
		super.onResume();
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			// These are static fields, so every screen reading Constant sees the newest fix.
			Constant.location_current = location;
			// 位置信息
			myLocationGeoPoint.setLatitude(location.getLatitude());
			myLocationGeoPoint.setLongitude(location.getLongitude());
			// 获取地址信息
			GeoPoint geoPoint = new GeoPoint(
					(int) (location.getLatitude() * 1E6),
					(int) (location.getLongitude() * 1E6));
			// The point is in integer microdegrees, degrees times 1E6 truncated toward zero: a
			// latitude of 31.2345678 becomes 31234567.
			Constant.location_current_GeoPoint = geoPoint;
			// No address is returned here; it arrives later in onGetAddrResult of the listener
			// passed to init.
			mMKSearch.reverseGeocode(geoPoint);
		}
	}

	/**
	 * Only onGetAddrResult acts on its result; the other six callbacks have empty bodies.
	 */
	private class MyMKSearchListener implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
			// Any nonzero error code only shows a toast, so addr and the shared address keep their
			// previous values.
			if (error != 0) {// 如果反地址编码有误的话：
				Toast.makeText(BaseInfoActivity.this, "没有查找到相关地址信息",
						Toast.LENGTH_SHORT).show();
			} else {
				// When a component is null, string concatenation turns it into the text "null".
				// The next line removes that text from addr.
				addr = res.addressComponents.city
						+ res.addressComponents.district
						+ res.addressComponents.street
						+ res.addressComponents.streetNumber;
				addr=addr.replace("null", "");
				// The same address is what other screens show.
				Constant.location_address = addr;
				System.out.println(Constant.location_address+"==========");
				// If all four components were null or empty, addr is "" here, and both it and the
				// shared address get a fixed message; the print above still shows the empty value.
				if("".equals(addr)){
					addr ="无法获取定位地点";
					Constant.location_address ="无法获取定位地点";
				}

			}
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {

		}

	}
}
