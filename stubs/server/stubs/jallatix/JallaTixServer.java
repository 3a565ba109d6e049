/*
 * Stand-in for the JallaTix ad server (test and start only): hands out the ads of
 * stubs/data/jallatix/ads.txt (one JSON a line) in turn, serves their pages, video and app (with Range
 * requests, slowly on "?slow"), and records the tracking events it is sent.
 */
package stubs.jallatix;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;

import stubs.StubHttp;

public final class JallaTixServer {
	public static final String HOST = "ad.jallatix.example";
	public static final Path DATA = Paths.get("stubs/data/jallatix");
	/** The tracking events received, as their form fields. */
	public static final List<Map<String, String>> TRACKED = new CopyOnWriteArrayList<>();
	/** The last ad handed out. */
	public static volatile String served;

	private static final AtomicInteger turn = new AtomicInteger();
	private static boolean started;

	private JallaTixServer() {
	}

	public static synchronized void start() throws IOException {
		if (!started) {
			StubHttp.route(80, HOST, JallaTixServer::handle);
			started = true;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/ad")) {
			List<String> ads = Files.readAllLines(DATA.resolve("ads.txt"));
			served = ads.get(turn.getAndIncrement() % ads.size());
			StubHttp.reply(exchange, 200, "application/json", served);
		} else if (path.equals("/track")) {
			TRACKED.add(StubHttp.form(exchange));
			StubHttp.reply(exchange, 200, "text/plain", "ok");
		} else if (path.startsWith("/page/")) {
			StubHttp.reply(exchange, 200, "text/html", "<html><body><p>JallaTix ad " + path.substring(6)
					+ "</p><a href=\"http://" + HOST + "/app.apk\">Download</a></body></html>");
		} else if (path.equals("/app.apk") || path.equals("/video.mp4")) {
			file(exchange, Files.readAllBytes(DATA.resolve(path.substring(1))));
		} else {
			StubHttp.reply(exchange, 404, "text/plain", "no " + path);
		}
	}

	/** The file, or its tail for "Range: bytes=N-"; on "?slow" in blocks of 64 bytes, 100 ms apart. */
	private static void file(HttpExchange exchange, byte[] data) throws IOException {
		String range = exchange.getRequestHeaders().getFirst("Range");
		int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
		boolean slow = "slow".equals(exchange.getRequestURI().getQuery());
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(range == null ? 200 : 206, data.length - from);
		try (OutputStream out = exchange.getResponseBody()) {
			for (int i = from; i < data.length; i += 64) {
				out.write(data, i, Math.min(64, data.length - i));
				out.flush();
				if (slow) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}
	}
}
