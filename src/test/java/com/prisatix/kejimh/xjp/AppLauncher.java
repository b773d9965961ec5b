package com.prisatix.kejimh.xjp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garraren.pub.Constant;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher would, on Robolectric; not part of the plain test run.
 * -Dserver=http://127.0.0.1:PORT/ points it at the server stand-in; -Dtab=N taps that tab once the
 * start's loads are in. It writes target/screen.png and prints the tab shown and the latest toast.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		// Without -Dserver, the app's own server addresses stay in place.
		if (System.getProperty("server") != null) {
			StubServer.pointAppAt(System.getProperty("server"));
		}
		// The app is started from the manifest's launcher intent, so the declared activity is
		// used, and the cast below needs it to be a MainActivity.
		Intent start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(start.getComponent().getClassName())
				.asSubclass(Activity.class);
		MainActivity main = (MainActivity) Robolectric.buildActivity(launcher, start).setup().get();
		// Three seconds for the start's pool loads to reach the main thread.
		settle(3000);
		if (System.getProperty("tab") != null) {
			int tab = Integer.parseInt(System.getProperty("tab"));
			// The index runs 0 to 5; any other -Dtab value throws ArrayIndexOutOfBoundsException.
			new View[] { main.linear00, main.linear01, main.linear02, main.linear03, main.linear04,
					main.linear05 }[tab].performClick();
			settle(3000);
		}
		View screen = main.getWindow().getDecorView();
		// A decor view with width or height 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// target must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Tab shown: " + main.getLocalActivityManager().getCurrentActivity()
				.getClass().getSimpleName() + " (searchNum " + Constant.searchNum + ")");
		System.out.println("Latest toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("Screen: target/screen.png");
	}

	/** Lets the pool threads' answers reach the main thread for a while. */
	private static void settle(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// Sleeps between idles so the pool threads get time to post.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
