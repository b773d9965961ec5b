/*
 * Robolectric tests for MainActivity's tab host, search button and back key, and for
 * SharePreferenceUtil. Each test resets the shared statics and builds the activity with no
 * network, so start-up shows a toast asking for one. A tab counts as shown when it is the hosted
 * activity and its window is the only view in branchs_container. Only that tab's bar item may have
 * the selected background.
 */
package com.prisatix.kejimh.xjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.garraren.help.SharePreferenceUtil;
import com.garraren.pub.Constant;
import com.prisatix.kejimh_may.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity main;

	@Before
	public void startWithoutNetwork() {
		// Runs before building the activity so it starts from the static state of a new process.
		AppState.reset();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removing both network entries is what makes start-up show the network toast.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void assertTabShown(int tab, Class<? extends Activity> tabActivity) {
		Activity shown = main.getLocalActivityManager().getCurrentActivity();
		assertEquals(tabActivity, shown.getClass());
		// Exactly one tab view is attached at a time, and it is the hosted activity's own decor
		// view.
		assertEquals(1, main.branchs_container.getChildCount());
		assertSame(shown.getWindow().getDecorView(), main.branchs_container.getChildAt(0));
		LinearLayout[] tabs = { main.linear00, main.linear01, main.linear02, main.linear03,
				main.linear04, main.linear05 };
		for (int i = 0; i < tabs.length; i++) {
			// Only the shown tab uses bottombtn_y; the other five use bottombtn_w.
			assertEquals(i == tab ? R.drawable.bottombtn_y : R.drawable.bottombtn_w,
					shadowOf(tabs[i].getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void startShowsHomeTabAndAsksForNetwork() {
		assertTabShown(0, ZeroActivity.class);
		assertEquals("请打开网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingTabsShowsEachTabOnce() {
		main.linear03.performClick();
		assertTabShown(3, ThreeActivity.class);
		assertEquals(3, Constant.searchNum);
		Activity three = main.getLocalActivityManager().getCurrentActivity();
		// Tapping the shown tab again keeps the same activity instance instead of recreating it.
		main.linear03.performClick();
		assertSame(three, main.getLocalActivityManager().getCurrentActivity());
		main.linear05.performClick();
		assertTabShown(5, FiveActivity.class);
		// Tab 5 leaves searchNum unchanged, while tabs 3, 1 and 0 set it to their index.
		assertEquals(3, Constant.searchNum);
		main.linear01.performClick();
		assertTabShown(1, OneActivity.class);
		assertEquals(1, Constant.searchNum);
		main.linear00.performClick();
		assertTabShown(0, ZeroActivity.class);
		assertEquals(0, Constant.searchNum);
	}

	@Test
	public void searchButtonOpensSearch() {
		main.findViewById(R.id.searchBtn).performClick();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeEndingTheApp() {
		// Back is handled on key up and opens a confirm dialog instead of finishing.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("是否退出程序?", shadowOf(dialog).getMessage());
		// The negative button only closes the dialog; the activity keeps running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The same dialog object is shown again on the next back press.
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		// Confirming both finishes the activity and kills the process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void savedSettingsKeepTheirValues() {
		// Since Android 7 opening the file world-readable throws.
		main.getApplicationInfo().targetSdkVersion = 24;
		// A key never saved reads as an empty string.
		assertEquals("", SharePreferenceUtil.getFromSP(main, "accounts"));
		SharePreferenceUtil.saveToSP(main, "accounts", "kj001");
		assertEquals("kj001", SharePreferenceUtil.getFromSP(main, "accounts"));
		SharePreferenceUtil.delToSP(main, "accounts");
		assertEquals("", SharePreferenceUtil.getFromSP(main, "accounts"));
		// Stores the company details under keys such as accounts, name and lon; three of them are
		// read back.
		SharePreferenceUtil.rememberCompanyInfo(main, "kj002", "科技公司", "北京", "50", "IT", "私营",
				"1", true, false, "39.9", "116.4");
		assertEquals("kj002", SharePreferenceUtil.getFromSP(main, "accounts"));
		assertEquals("科技公司", SharePreferenceUtil.getFromSP(main, "name"));
		assertEquals("116.4", SharePreferenceUtil.getFromSP(main, "lon"));
		SharePreferenceUtil.clearUserInfo(main);
		assertEquals("", SharePreferenceUtil.getFromSP(main, "accounts"));
		// clearUserInfo empties the account but sets lat back to 0 instead of removing it.
		assertEquals("0", SharePreferenceUtil.getFromSP(main, "lat"));
	}
}
