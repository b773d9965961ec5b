/*
 * Robolectric tests for the Connection singleton and HttpUrlGetData against the StubServer rule.
 * They cover news calls returning the server's JSON, posts carrying their string fields and a file
 * part armed by setFilePart, and URLs built from a path and parameters. They also cover pictures
 * that load or give null, and network state read from ConnectivityManager.
 */
package com.garraren.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garraren.pub.Constant;
import com.prisatix.kejimh.xjp.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
	@Rule
	public StubServer server = new StubServer();

	/**
	 * One shared instance, so file parts armed in one test could reach another test's next post.
	 */
	private final Connection connection = Connection.getInstance();

	@Test
	public void newsCallsGiveTheServersAnswers() throws Exception {
		// Null parameters are accepted; the answer is JSON with a result code and an elements
		// array.
		JSONObject boards = new JSONObject(HttpUrlGetData.getInstance().allNews(null));
		assertEquals(0, boards.getInt("result"));
		assertEquals("行业资讯", boards.getJSONArray("elements").getJSONObject(1).getString("boardName"));
		String newsId = "newsId=accdfb46-60da-4c86-bf40-f94e00c09df5";
		// Parameters are ready-made key=value strings; the answer echoes the requested id.
		JSONObject news = new JSONObject(HttpUrlGetData.getInstance().relateNews(Arrays.asList(newsId)));
		assertEquals("accdfb46-60da-4c86-bf40-f94e00c09df5",
				news.getJSONArray("elements").getJSONObject(0).getString("newsId"));
		// With no id the server answers result 1, and the call returns that body instead of
		// failing.
		assertEquals(1, new JSONObject(HttpUrlGetData.getInstance().relateNews(null)).getInt("result"));
	}

	@Test
	public void postSendsStringsThenFiles() throws Exception {
		String upload = Constant.HOST + Constant.PUBPRODUCT;
		// A value that itself contains an equals sign still arrives intact in the stored fields.
		assertEquals("{\"result\":0}", connection.PostDataByUrl(upload, Arrays.asList("name=科技", "a=b=c")));
		File picture = server.data.resolve("recruit/images/news1.png").toFile();
		connection.setFilePart(Arrays.asList(picture.getPath()));
		assertEquals("{\"result\":0}", connection.PostDataByUrl(upload, Arrays.asList("name=带图")));
		assertEquals("{\"result\":0}", connection.PostDataByUrl(upload, Arrays.asList("name=之后")));

		// The listing order of the folders is not relied on: each check looks only at text the
		// current folder added, or uses contains.
		String fields = "";
		boolean fileKept = false;
		// The server keeps each post in its own folder, with a fields.txt and one subfolder per
		// file part, here named upfile.
		try (Stream<Path> folders = Files.list(server.uploads)) {
			for (Path folder : (Iterable<Path>) folders::iterator) {
				fields += Files.readString(folder.resolve("fields.txt"));
				Path file = folder.resolve("upfile/news1.png");
				// The file goes with the one post after setFilePart, not with the next.
				assertEquals(fields.endsWith("name=带图\n"), Files.exists(file));
				// Also requires the stored bytes to equal the source picture, so a cut-short
				// upload fails.
				fileKept |= Files.exists(file)
						&& Arrays.equals(Files.readAllBytes(file), Files.readAllBytes(picture.toPath()));
			}
		}
		assertTrue(fields, fields.contains("name=科技\na=b=c\n") && fields.contains("name=带图\n")
				&& fields.contains("name=之后\n"));
		assertTrue(fileKept);
	}

	@Test
	public void urlsAndPictures() {
		// Expected form: base, slash, path, then key=YOUR_API_KEY right after the path, then an
		// ampersand and each parameter in list order.
		assertEquals(Connection.CONNECTIONURL + "/info/x.aspxkey=YOUR_API_KEY&a=1&b=2",
				connection.httpURL("info/x.aspx", Arrays.asList("a=1", "b=2")));
		// A null parameter list leaves only the key.
		assertEquals(Connection.CONNECTIONURL + "/info/x.aspxkey=YOUR_API_KEY", connection.httpURL("info/x.aspx", null));
		// A relative path is fetched from the server and decoded; 96 is that file's width in
		// pixels.
		assertEquals(96, connection.getBitmapByUrl("/images/index2.png").getWidth());
		// A missing image gives null rather than throwing.
		assertNull(connection.getBitmapByUrl("/images/none.png"));
	}

	@Test
	public void networkAsTheHostReportsIt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// isNetType reports the Wi-Fi type name, so the shadow NetworkInfo gets one set by
		// reflection.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		mobile.setExtraInfo("cmnet");
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(connectivity).setActiveNetworkInfo(wifi);
		assertTrue(Connection.isNetworkAvailable(activity));
		assertEquals("WIFI", Connection.isNetType(activity));
		shadowOf(connectivity).setActiveNetworkInfo(mobile);
		// For the mobile network isNetType returns the extra info text instead of a type name.
		assertEquals("cmnet", Connection.isNetType(activity));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// With no Wi-Fi entry and no active network the connection counts as unavailable and the
		// type is null.
		assertFalse(Connection.isNetworkAvailable(activity));
		assertNull(Connection.isNetType(activity));
		// A null context is accepted and also gives null.
		assertNull(Connection.isNetType(null));
	}
}
