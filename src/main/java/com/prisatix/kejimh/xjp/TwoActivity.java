/*
 * Screen that only inflates the two layout and has no state or logic.
 */
package com.prisatix.kejimh.xjp;

import android.app.Activity;
import android.os.Bundle;

import com.prisatix.kejimh_may.R;

public class TwoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two);
	}
}
