// Stand-in for the app's server, which can't be had: a small HTTP server on the JDK alone that
// answers the app's paths from a data folder and keeps what is uploaded to it.
// Run: java stubs/server/AppServer.java [port, 0 for any] [data folder] [upload folder]
// It prints its address (the app's server root) on the first line of its output.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {
	private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_-]+");
	private static final Pattern DISPOSITION = Pattern.compile("(name|filename)=\"([^\"]*)\"");

	private final Path data;
	private final Path uploads;

	AppServer(Path data, Path uploads) {
		this.data = data;
		this.uploads = uploads;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
		Path uploads = Paths.get(args.length > 2 ? args[2] : "target/uploads");
		AppServer app = new AppServer(data, uploads);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				app.handle(exchange);
			} catch (RuntimeException | IOException e) {
				e.printStackTrace();
				exchange.sendResponseHeaders(500, -1);
			} finally {
				exchange.close();
			}
		});
		server.start();
		System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> fields = new LinkedHashMap<>();
		Map<String, byte[]> files = new LinkedHashMap<>();
		parseForm(exchange.getRequestURI().getRawQuery(), fields);
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (type.startsWith("application/x-www-form-urlencoded")) {
			parseForm(new String(body, StandardCharsets.UTF_8), fields);
		} else if (type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
		}
		switch (path) {
		case "/Json/guanggao/getguanggaolist.aspx":
			sendList(exchange, data.resolve("guanggao"), fields.get("type"));
			break;
		case "/Json/info/getNewsBoard.aspx":
			sendList(exchange, data, "newsboard");
			break;
		case "/Json/info/getNewsContent.aspx":
			Path news = named(data.resolve("news"), fields.get("newsId"));
			sendJson(exchange, news == null ? "{\"result\":1}"
					: "{\"result\":0,\"elements\":[" + Files.readString(news).trim() + "]}");
			break;
		case "/Json/product/pubProduct.aspx":
			sendJson(exchange, keep(fields, files) ? "{\"result\":0}" : "{\"result\":1}");
			break;
		default:
			Path file = data.resolve(path.substring(1)).normalize();
			if (path.startsWith("/recruit/") && file.startsWith(data.resolve("recruit"))
					&& Files.isRegularFile(file)) {
				send(exchange, "image/png", Files.readAllBytes(file));
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
		}
	}

	/** The file name.json in the folder, or null when the name is not a plain one or no file has it. */
	private static Path named(Path folder, String name) {
		if (name == null || !NAME.matcher(name).matches()) {
			return null;
		}
		Path file = folder.resolve(name + ".json");
		return Files.isRegularFile(file) ? file : null;
	}

	/** Answers the JSON array in folder/name.json in the app's envelope, or a non-zero result. */
	private static void sendList(HttpExchange exchange, Path folder, String name) throws IOException {
		Path list = named(folder, name);
		sendJson(exchange, list == null ? "{\"result\":1,\"elements\":[]}"
				: "{\"result\":0,\"elements\":" + Files.readString(list).trim() + "}");
	}

	/** Saves the fields as name=value lines and each file under its part's name; false without fields. */
	private boolean keep(Map<String, String> fields, Map<String, byte[]> files) throws IOException {
		if (fields.isEmpty()) {
			return false;
		}
		Files.createDirectories(uploads);
		Path folder = Files.createTempDirectory(uploads, "upload-");
		StringBuilder lines = new StringBuilder();
		fields.forEach((name, value) -> lines.append(name).append('=').append(value).append('\n'));
		Files.writeString(folder.resolve("fields.txt"), lines);
		for (Map.Entry<String, byte[]> file : files.entrySet()) {
			Path target = folder.resolve(file.getKey()).normalize();
			Files.createDirectories(target.getParent());
			Files.write(target, file.getValue());
		}
		return true;
	}

	private static void parseForm(String form, Map<String, String> fields) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	/** String parts go to fields; file parts to files, as partName/fileName. */
	private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
			Map<String, byte[]> files) {
		// ISO-8859-1 keeps one char a byte, so the parts' bytes come back unchanged.
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String[] parts = text.split(Pattern.quote("--" + boundary.replace("\"", "")));
		for (String part : parts) {
			int headersEnd = part.indexOf("\r\n\r\n");
			if (headersEnd < 0 || !part.endsWith("\r\n")) {
				continue;
			}
			String name = null;
			String fileName = null;
			Matcher m = DISPOSITION.matcher(part.substring(0, headersEnd));
			while (m.find()) {
				if (m.group(1).equals("name")) {
					name = m.group(2);
				} else {
					fileName = m.group(2);
				}
			}
			byte[] content = part.substring(headersEnd + 4, part.length() - 2)
					.getBytes(StandardCharsets.ISO_8859_1);
			if (name == null) {
				continue;
			} else if (fileName == null) {
				fields.put(name, new String(content, StandardCharsets.UTF_8));
			} else {
				files.put(name + "/" + Paths.get(fileName).getFileName(), content);
			}
		}
	}

	private static void sendJson(HttpExchange exchange, String json) throws IOException {
		send(exchange, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
