/*
 * Static fields shared across the app: an update URL, a download directory, local and server
 * version numbers, and the latest location fix with its GeoPoint and resolved address.
 */
package com.garraren.baidumap;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;

/**
 * 常量定义
 * 
 */
public class Constant {

	// URL地址定义
	public static String url;
	public static String upLoadApkUrl = "";
	public static String downloadDir = "app/download/";

	public static int localVersion = 0;           // 本地版本
	public static int serverVersion = 0;           // 服务器版本

	/**
	 * Stays null until BaseInfoActivity receives its first non-null fix.
	 */
	public static Location location_current = null;
	public static GeoPoint location_current_GeoPoint = null;
	public static String location_address = "";
	

}
