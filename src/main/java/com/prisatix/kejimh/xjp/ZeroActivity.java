/*
 * Home tab: shows the home-page banners, copied from Constant.imageInfoList when the tab is
 * created, so a later refill needs a new instance.
 */
package com.prisatix.kejimh.xjp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.garraren.pub.Constant;
import com.prisatix.kejimh_may.R;

/**
 * 首页：显示首页广告
 */
public class ZeroActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zero);
		ListView bannerList = (ListView) findViewById(R.id.bannerList);
		bannerList.setAdapter(new BannerAdapter(this, Constant.imageInfoList));
	}
}
