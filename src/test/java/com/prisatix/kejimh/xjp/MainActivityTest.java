package com.prisatix.kejimh.xjp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.prisatix.kejimh_may.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsHomeTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View home = main.branchs_container.getChildAt(0);
		System.out.println(home + " " + ShadowToast.getTextOfLatestToast());
		assertEquals(1, main.branchs_container.getChildCount());
		assertEquals(R.drawable.bottombtn_y, shadowOf(main.linear00.getBackground()).getCreatedFromResId());
	}
}
