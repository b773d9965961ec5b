package com.prisatix.kejimh.xjp;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's gap, not the app's: under SDK 35 LocalActivityManager.startActivity asks this class,
 * which needs a system context that Robolectric's ActivityThread lacks. No intent of the app's is
 * an SDK sandbox one.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
		isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// False for every intent, so no call reaches the system context that Robolectric's
		// ActivityThread lacks.
		return false;
	}
}
