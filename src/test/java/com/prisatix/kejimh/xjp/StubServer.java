package com.prisatix.kejimh.xjp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garraren.http.Connection;
import com.garraren.pub.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.rules.ExternalResource;

/**
 * Runs the server stand-in (stubs/server) on a free port of this machine, on a copy of its data
 * folder that a test may change, and points the app at it.
 */
public class StubServer extends ExternalResource {
	public Path data;
	public Path uploads;
	public String url;
	private Process process;

	/** The settings that point the app at its server: the server's root, ending in "/". */
	public static void pointAppAt(String root) {
		Connection.CONNECTIONURL = root + "Json";
		Connection.IMAGEFILEPATH = root + "recruit";
		Constant.HOST = root;
	}

	/** Lets the pool threads' answers reach the main thread until the condition holds (10 s at most). */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 10 000 ms from now; each pass sleeps 20 ms, then runs what was posted to the main
		// looper.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more, so a condition that became true on the last pass still passes, and a
		// timeout fails here.
		assertTrue(condition.getAsBoolean());
	}

	@Override
	protected void before() throws Throwable {
		Path shipped = Paths.get("stubs/server/data");
		data = Files.createTempDirectory("server-data");
		uploads = Files.createTempDirectory("server-uploads");
		// The walk gives each folder before its contents, so a file's folder already exists when
		// it is copied.
		try (Stream<Path> files = Files.walk(shipped)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Path copy = data.resolve(shipped.relativize(file).toString());
				if (Files.isDirectory(file)) {
					Files.createDirectories(copy);
				} else {
					Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Port 0 lets the system pick a free port. The server's errors show in the test's output.
		process = new ProcessBuilder(java, "stubs/server/AppServer.java", "0", data.toString(),
				uploads.toString()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Blocks until the server prints its root, so requests start only once it is listening.
		url = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
		pointAppAt(url);
	}

	@Override
	protected void after() {
		process.destroy();
	}
}
