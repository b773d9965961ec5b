package com.prisatix.kejimh.xjp;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garraren.eneity.ImageInfo;
import com.garraren.http.Connection;
import com.garraren.pub.Constant;
import com.prisatix.kejimh_may.R;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerContentTest {
	@Rule
	public StubServer server = new StubServer();

	@Before
	public void freshProcess() {
		AppState.reset();
	}

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static ListAdapter list(MainActivity main, int id) {
		// Looks the list up in the tab activity that the LocalActivityManager currently shows, so
		// its tab must be chosen first; an id missing there makes getAdapter throw a
		// NullPointerException.
		return ((ListView) main.getLocalActivityManager().getCurrentActivity().findViewById(id))
				.getAdapter();
	}

	@Test
	public void newsTabShowsBoardsAndBannersLoadedAtStart() throws Exception {
		final MainActivity main = start();
		// Both loads run at start, so the test waits for two banners and three boards before
		// opening the news tab.
		StubServer.waitUntil(() -> Constant.newimageInfoList.size() == 2 && main.allnewsList.size() == 3);
		main.linear01.performClick();
		ListAdapter boards = list(main, R.id.boardList);
		assertEquals(3, boards.getCount());
		assertEquals("科技动态", boards.getItem(0));
		assertEquals("政策法规", boards.getItem(2));
		final ListView banners = (ListView) main.getLocalActivityManager().getCurrentActivity()
				.findViewById(R.id.bannerList);
		assertEquals(2, banners.getAdapter().getCount());
		assertEquals("新闻广告二", ((ImageInfo) banners.getAdapter().getItem(1)).getGg_tip());
		// The server's pictures are 96 wide; the placeholder shown until one arrives is not.
		StubServer.waitUntil(() -> ((BitmapDrawable) ((ImageView) banners.getAdapter()
				.getView(1, null, banners).findViewById(R.id.bannerImage)).getDrawable())
				.getBitmap().getWidth() == 96);
	}

	@Test
	public void choosingHomeAgainLoadsHomeBanners() throws Exception {
		MainActivity main = start();
		// Leaving for the second tab and coming back to home starts the home banner load.
		main.linear02.performClick();
		main.linear00.performClick();
		StubServer.waitUntil(() -> Constant.imageInfoList.size() == 2);
		assertEquals("首页广告一", Constant.imageInfoList.get(0).getGg_tip());
		// A second round trip shows the banners that are already loaded in the home tab's list.
		main.linear02.performClick();
		main.linear00.performClick();
		ListAdapter banners = list(main, R.id.bannerList);
		assertEquals(2, banners.getCount());
		assertEquals("首页广告二", ((ImageInfo) banners.getItem(1)).getGg_tip());
	}

	@Test
	public void failedLoadsTellWhy() throws Exception {
		// The server answers this file with result 0 and no elements.
		Files.writeString(server.data.resolve("guanggao/news.json"), "[]");
		start();
		StubServer.waitUntil(() -> "无相关内容".equals(ShadowToast.getTextOfLatestToast()));

		// With the file gone, the server answers result 1.
		Files.delete(server.data.resolve("guanggao/news.json"));
		start();
		StubServer.waitUntil(() -> "内容获取失败".equals(ShadowToast.getTextOfLatestToast()));

		// Paths under this root match no case of the server, so each load gets a 404.
		Connection.CONNECTIONURL = server.url + "nothing";
		start();
		StubServer.waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
	}
}
