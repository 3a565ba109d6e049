/*
 * Stand-in for the JallaTix ad server (test and start only): hands out the ads of
 * stubs/data/jallatix/ads.txt (one JSON a line) in turn, serves their pages, video and app (with Range
 * requests, slowly on "?slow"), and records the tracking events it is sent.
 */
package stubs.jallatix;

import java.io.IOException;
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
			// on "?slow" in blocks of 64 bytes, 100 ms apart
			StubHttp.file(exchange, "application/octet-stream", Files.readAllBytes(DATA.resolve(path.substring(1))),
					"slow".equals(exchange.getRequestURI().getQuery()) ? 100 : 0);
		} else {
			StubHttp.reply(exchange, 404, "text/plain", "no " + path);
		}
	}

}
