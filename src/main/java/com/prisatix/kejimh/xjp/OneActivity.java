/*
 * News tab: lists the board names from the serializable extra allnewsList, and the news-page
 * banners below them. The names are copied into a string list so the plain ArrayAdapter shows the
 * names rather than each object's toString.
 */
package com.prisatix.kejimh.xjp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garraren.eneity.AllNews;
import com.garraren.pub.Constant;
import com.prisatix.kejimh_may.R;

import java.util.ArrayList;

/**
 * 新闻：显示 MainActivity 传来的新闻版块和新闻页广告
 */
public class OneActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.one);
		ArrayList<String> boardNames = new ArrayList<String>();
		@SuppressWarnings("unchecked")
		ArrayList<AllNews> allnewsList = (ArrayList<AllNews>) getIntent()
				.getSerializableExtra("allnewsList");
		// Without the extra the board list is just empty instead of failing.
		if (allnewsList != null) {
			for (AllNews allNews : allnewsList) {
				boardNames.add(allNews.getBoardName());
			}
		}
		ListView boardList = (ListView) findViewById(R.id.boardList);
		boardList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, boardNames));
		ListView bannerList = (ListView) findViewById(R.id.bannerList);
		// The adapter copies newimageInfoList now, so banners added later only appear once the tab
		// is created again.
		bannerList.setAdapter(new BannerAdapter(this, Constant.newimageInfoList));
	}
}
