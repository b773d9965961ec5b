/*
 * Robolectric tests for the Http helpers. They cover plain GETs for text and streams, asynchronous
 * requests whose handler events are recorded in order, JSON bodies sorted into object, array or
 * failure, and a progress dialog tied to start and end. They also check that
 * ThreadUpdateCompanyInfo reports an upload's outcome as a message code. Asynchronous results are
 * awaited with StubServer.waitUntil.
 */
package com.garraren.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garraren.pub.Constant;
import com.prisatix.kejimh.xjp.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
	@Rule
	public StubServer server = new StubServer();

	/** Records the events that reach it, in order. */
	static class Recorder extends Http.JsonHttpEventHandler {
		final List<String> events = new ArrayList<String>();

		@Override
		public void onStart() {
			events.add("start");
		}

		@Override
		public void onEnd() {
			events.add("end");
		}

		@Override
		public void onFail(Exception ex) {
			events.add("fail");
		}

		@Override
		public void onSuccess(JSONObject obj) {
			events.add("object " + obj.optInt("result"));
		}

		@Override
		public void onSuccess(JSONArray array) {
			events.add("array " + array.length());
		}
	}

	/**
	 * Returns the recorded events once the request has finished.
	 */
	private static List<String> request(String url, HashMap<String, Object> form) throws Exception {
		final Recorder recorder = new Recorder();
		Http.request(url, form, recorder);
		// Every request produces exactly three events, so the third means the handler is done.
		StubServer.waitUntil(() -> recorder.events.size() == 3);
		return recorder.events;
	}

	@Test
	public void readsUrls() throws Exception {
		// getText returns the body as text; a missing page gives null rather than throwing.
		assertTrue(Http.getText(server.url + "Json/info/getNewsBoard.aspx").contains("政策法规"));
		assertNull(Http.getText(server.url + "nothing"));
		Path picture = server.data.resolve("recruit/images/news2.png");
		// getInputStream hands back the raw bytes unchanged, compared byte for byte with the file.
		assertArrayEquals(Files.readAllBytes(picture),
				Http.getInputStream(server.url + "recruit/images/news2.png").readAllBytes());
	}

	@Test
	public void requestsCallTheirHandlerOnTheMainThread() throws Exception {
		// onEnd arrives before onSuccess or onFail, and a relative path works as well as a full
		// URL.
		assertEquals(List.of("start", "end", "object 0"), request("Json/info/getNewsBoard.aspx", null));
		HashMap<String, Object> form = new HashMap<String, Object>();
		form.put("name", "表单");
		assertEquals(List.of("start", "end", "object 0"), request("Json/product/pubProduct.aspx", form));
		// Each refused answer hands its connection back; the client holds ten at most.
		for (int i = 0; i < 10; i++) {
			assertEquals(List.of("start", "end", "fail"), request(server.url + "nothing", null));
		}
		// This request can only finish if all ten refused ones gave their connections back.
		assertEquals(List.of("start", "end", "object 0"), request("Json/info/getNewsBoard.aspx", null));
		// An unreachable port takes the same start, end, fail path as a refused answer.
		assertEquals(List.of("start", "end", "fail"), request("http://127.0.0.1:1/", null));
		try (Stream<Path> uploads = Files.list(server.uploads)) {
			// The form's fields reach the server as one name=value line each.
			assertEquals("name=表单\n", Files.readString(uploads.findFirst().get().resolve("fields.txt")));
		}
	}

	@Test
	public void jsonHandlerSortsBodies() {
		Recorder recorder = new Recorder();
		// onSuccess with a string parses it: an array body goes to the array overload, an object
		// body to the object one, and broken JSON to onFail.
		recorder.onSuccess("[1,2]");
		recorder.onSuccess("{\"result\":3}");
		recorder.onSuccess("{\"result\":");
		assertEquals(List.of("array 2", "object 3", "fail"), recorder.events);
	}

	@Test
	public void progressDialogShowsUntilTheEnd() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Http.ProgressableJsonHttpEventHandler handler = new Http.ProgressableJsonHttpEventHandler(
				activity, 0, android.R.string.ok, 0);
		handler.onStart();
		// The dialog is created in onStart and dismissed in onEnd, so a request that never ends
		// leaves it on screen.
		ProgressDialog dialog = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		handler.onEnd();
		assertFalse(dialog.isShowing());
	}

	private static int upload(HashMap<String, Object> fields, HashMap<String, File> files) throws Exception {
		final List<Integer> answers = new ArrayList<Integer>();
		// The upload thread reports only through msg.what on this main-looper handler; each code
		// is recorded.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answers.add(msg.what);
			}
		};
		// The upload runs on its own thread, and the helper waits for its single message.
		new ThreadUpdateCompanyInfo(handler, fields, files).start();
		StubServer.waitUntil(() -> answers.size() == 1);
		return answers.get(0);
	}

	@Test
	public void uploadTellsItsHandlerTheResult() throws Exception {
		HashMap<String, Object> fields = new HashMap<String, Object>();
		fields.put("sadTitle", "新产品");
		fields.put("sadPrice", 12);
		HashMap<String, File> files = new HashMap<String, File>();
		File picture = server.data.resolve("recruit/images/index1.png").toFile();
		files.put("image", picture);
		// 100 marks a stored upload; fields arrive as text, so sadPrice 12 becomes 12, and the
		// file is stored under its key, image.
		assertEquals(100, upload(fields, files));
		try (Stream<Path> uploads = Files.list(server.uploads)) {
			Path kept = uploads.findFirst().get();
			String keptFields = Files.readString(kept.resolve("fields.txt"));
			assertTrue(keptFields, keptFields.contains("sadTitle=新产品\n") && keptFields.contains("sadPrice=12\n"));
			assertArrayEquals(Files.readAllBytes(picture.toPath()),
					Files.readAllBytes(kept.resolve("image/index1.png")));
		}
		// An empty form with no files gives 400.
		assertEquals(400, upload(new HashMap<String, Object>(), null));
		// HOST is a mutable static, so pointing it at a closed port makes the same upload fail
		// with 400; it stays changed for later code in this process.
		Constant.HOST = "http://127.0.0.1:1/";
		assertEquals(400, upload(fields, files));
	}
}
