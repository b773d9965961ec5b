/*
 * Plain holder for one company's map position, latitude and longitude in degrees, with its name
 * and address; the map test hands one to MyItemizedOverlay, whose popup then shows that name and
 * address.
 */
package com.garraren.baidumap;

/**
 * 公司位置：经纬度（度）、公司名称和地址
 * 
 */
public class MyGeoPoint {
	private double latitude;
	private double longitude;
	private String companyName;
	private String companyAddr;

	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getCompanyAddr() {
		return companyAddr;
	}
	public void setCompanyAddr(String companyAddr) {
		this.companyAddr = companyAddr;
	}
}
