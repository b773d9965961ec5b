package com.prisatix.kejimh.xjp;

import com.garraren.pub.Constant;

/** Robolectric keeps the app's static fields from test to test: this puts back a new process's. */
public class AppState {

	/**
	 * Run this before an activity is built so it starts from these values.
	 */
	public static void reset() {
		Constant.imageInfoList.clear();
		Constant.newimageInfoList.clear();
		Constant.searchNum = 0;
		Constant.homepage0 = false;
		Constant.homepage1 = Constant.homepage2 = Constant.homepage3 = true;
		Constant.homepage4 = Constant.homepage5 = true;
	}
}
