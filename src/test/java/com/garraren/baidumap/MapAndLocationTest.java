/*
 * Robolectric tests for the map side: a BaseInfoActivity screen following device fixes and turning
 * them into an address in Constant, a company marker overlay showing and hiding its popup, and
 * DistanceClass's distance text. Fixes and geocoder answers are set through shadows. The main
 * looper is idled after each fix so posted callbacks have run before the asserts.
 */
package com.garraren.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.prisatix.kejimh_may.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MapAndLocationTest {

	/** A screen of the app's as it would extend BaseInfoActivity. */
	public static class CompanyScreen extends BaseInfoActivity {
	}

	/**
	 * Builds an Address with only the parts the lookup joins; a null argument leaves that part
	 * unset, as the second lookup needs.
	 */
	private static Address address(String city, String district, String street, String number) {
		Address address = new Address(Locale.CHINA);
		address.setLocality(city);
		address.setSubLocality(district);
		address.setThoroughfare(street);
		address.setSubThoroughfare(number);
		return address;
	}

	/**
	 * A GPS-provider fix at the given degrees, fed in through the shadow LocationManager.
	 */
	private static Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	@Test
	public void followsTheDeviceAndLooksUpItsAddress() {
		ActivityController<CompanyScreen> controller = Robolectric.buildActivity(CompanyScreen.class).setup();
		CompanyScreen screen = controller.get();
		LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
		// The geocoder is read from mMKSearch by reflection, so renaming that field breaks this
		// test at run time, not at compile time.
		Geocoder geocoder = ReflectionHelpers.getField(screen.mMKSearch, "geocoder");

		shadowOf(geocoder).setFromLocation(Arrays.asList(address("北京市", "东城区", "东长安街", null)));
		shadowOf(locations).simulateLocation(fix(39.9151239, 116.4039871));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(39.9151239, Constant.location_current.getLatitude(), 0);
		// GeoPoint holds microdegrees truncated, not rounded: 39.9151239 times 1e6 is 39915123.9,
		// stored as 39915123.
		assertEquals(new GeoPoint(39915123, 116403987), Constant.location_current_GeoPoint);
		// City, district and street are run together with no separators, and the null house number
		// adds nothing.
		assertEquals("北京市东城区东长安街", screen.addr);
		assertEquals("北京市东城区东长安街", Constant.location_address);

		// An address whose parts are all null gives the fallback text in both the screen field and
		// Constant.
		shadowOf(geocoder).setFromLocation(Arrays.asList(address(null, null, null, null)));
		shadowOf(locations).simulateLocation(fix(31.2, 121.5));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("无法获取定位地点", screen.addr);
		assertEquals("无法获取定位地点", Constant.location_address);

		// An empty result list instead raises a toast and leaves the earlier address text
		// unchanged.
		shadowOf(geocoder).setFromLocation(Collections.<Address>emptyList());
		shadowOf(locations).simulateLocation(fix(22.5, 114.1));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("没有查找到相关地址信息", ShadowToast.getTextOfLatestToast());
		assertEquals("无法获取定位地点", screen.addr);

		// After pause the screen no longer takes fixes, so this one never reaches Constant and the
		// latitude stays at the last one received, 22.5.
		controller.pause();
		shadowOf(locations).simulateLocation(fix(30.0, 120.0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(22.5, Constant.location_current.getLatitude(), 0);
	}

	/**
	 * Uses a plain activity and a hand-built MapView, so the overlay is tested without
	 * BaseInfoActivity; map view and popup must be set before any tap.
	 */
	@Test
	public void companyMarkerShowsItsPopupWhenTapped() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShapeDrawable marker = new ShapeDrawable();
		marker.setIntrinsicWidth(20);
		marker.setIntrinsicHeight(30);
		MyGeoPoint company = new MyGeoPoint();
		company.setLatitude(39.5);
		company.setLongitude(116.25);
		company.setCompanyName("科技公司");
		company.setCompanyAddr("北京市海淀区");
		MapView mapView = new MapView(activity);
		View popup = LayoutInflater.from(activity).inflate(R.layout.popview, null);
		mapView.addView(popup, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null, 0, 0, MapView.LayoutParams.BOTTOM_CENTER));
		popup.setVisibility(View.GONE);
		MyItemizedOverlay overlay = new MyItemizedOverlay(marker, activity, company);
		overlay.setMapView(mapView);
		overlay.setmPopView(popup);
		// The marker is centred horizontally with its bottom on the point: a 20 by 30 drawable
		// gives left -10, top -30, right 10, bottom 0.
		assertEquals(new Rect(-10, -30, 10, 0), marker.getBounds());

		GeoPoint at = new GeoPoint(39500000, 116250000);
		// A tap on the company's own point, 39.5 and 116.25 degrees in microdegrees, shows the
		// popup with its text, anchors the popup there and centres the map on it.
		overlay.onTap(at, mapView);
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals("科技公司", ((TextView) popup.findViewById(R.id.companyName)).getText().toString());
		assertEquals("北京市海淀区", ((TextView) popup.findViewById(R.id.companyAddr)).getText().toString());
		assertEquals(at, ((MapView.LayoutParams) popup.getLayoutParams()).point);
		assertEquals(at, mapView.getMapCenter());

		// A tap 0.1 degree further north misses the marker and hides the popup again.
		overlay.onTap(new GeoPoint(39600000, 116250000), mapView);
		assertEquals(View.GONE, popup.getVisibility());
	}

	@Test
	public void distanceInMetresThenKilometres() {
		// 0.005 degree of latitude is about 556 m, written with one decimal and an m suffix.
		assertEquals("556.0m", DistanceClass.getDistance("39.9", "116.4", "39.905", "116.4"));
		// 0.00899 degree, about 999.6 m, is still below 1000 and so still given in metres.
		assertEquals("999.6m", DistanceClass.getDistance("39.9", "116.4", "39.90899", "116.4"));
		// 0.02 degree, about 2224 m, switches to kilometres with one decimal.
		assertEquals("2.2km", DistanceClass.getDistance("39.9", "116.4", "39.92", "116.4"));
		// Coordinates arrive as strings and are parsed, so non-numeric text throws rather than
		// returning a distance.
		assertThrows(NumberFormatException.class, () -> DistanceClass.getDistance("北纬", "116.4", "39.9", "116.4"));
	}
}
