package com.garraren.baidumap;

/**
 * 公司位置：经纬度（度）、公司名称和地址
 * 
 */
public class MyGeoPoint {
	private double xlat;
	private double xlng;
	private String companyName;
	private String cimpanyAddr;

	public double getLatitude() {
		return xlat;
	}
	public void setXlat(double xlat) {
		this.xlat = xlat;
	}
	public double getLongitude() {
		return xlng;
	}
	public void setXlng(double xlng) {
		this.xlng = xlng;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getCimpanyAddr() {
		return cimpanyAddr;
	}
	public void setCimpanyAddr(String cimpanyAddr) {
		this.cimpanyAddr = cimpanyAddr;
	}
}
