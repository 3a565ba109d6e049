/*
 * Stand-in for the Telvitia push server (test and start only): answers each poll of a known app key
 * with the next ad of stubs/data/telvitia/push.txt (one JSON a line), serves the ads' pages and
 * image, and records the show, click and effect reports it is sent.
 */
package stubs.telvitia;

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

public final class TelvitiaPushServer {
	public static final String HOST = "push.telvitia.example";
	public static final Path DATA = Paths.get("stubs/data/telvitia");
	/** The app keys the server knows. */
	public static final List<String> APP_KEYS = new CopyOnWriteArrayList<>(List.of("tv-demo-key"));
	/** The reports received: their query fields, with "report" = show, click or effect. */
	public static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();
	/** The last ad handed out. */
	public static volatile String served;

	private static final AtomicInteger turn = new AtomicInteger();
	private static boolean started;

	private TelvitiaPushServer() {
	}

	public static synchronized void start() throws IOException {
		if (!started) {
			StubHttp.route(80, HOST, TelvitiaPushServer::handle);
			started = true;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> fields = StubHttp.form(exchange);
		if (path.equals("ad")) {
			if (!APP_KEYS.contains(fields.get("appkey"))) {
				StubHttp.reply(exchange, 200, "application/json", "{\"c\":1}");
				return;
			}
			List<String> ads = Files.readAllLines(DATA.resolve("push.txt"));
			served = ads.get(turn.getAndIncrement() % ads.size());
			StubHttp.reply(exchange, 200, "application/json", served);
		} else if (path.equals("show") || path.equals("click") || path.equals("effect")) {
			fields.put("report", path);
			REPORTS.add(fields);
			StubHttp.reply(exchange, 200, "text/plain", "ok " + path + " " + fields.get("rsd"));
		} else if (path.startsWith("page/")) {
			StubHttp.reply(exchange, 200, "text/html", "<html><body>Telvitia pushed ad " + path.substring(5) + "</body></html>");
		} else if (path.equals("icon.png")) {
			StubHttp.reply(exchange, 200, "image/png", Files.readAllBytes(DATA.resolve(path)));
		} else {
			StubHttp.reply(exchange, 404, "text/plain", "no " + path);
		}
	}
}
