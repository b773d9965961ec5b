package com.garraren.baidumap;

import android.app.Application;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

/**
 * 应用：持有地图管理器，供 BaseInfoActivity 的各个子类共用
 * 
 */
public class JobApp extends Application {

	// Created by the first BaseInfoActivity, which also calls init with mStrKey.
	public BMapManager mBMapMan = null;
	// 地图 key：此处只是占位
	public String mStrKey = "YOUR_API_KEY";

	/**
	 * The body is empty, so no map manager event is handled here.
	 */
	public static class MyGeneralListener implements MKGeneralListener {
	}
}
