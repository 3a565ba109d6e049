/*
 * Stand-in for the LiMei ad server (immob.example): the framework configuration, one ad page per
 * request (stubs/data/lm/ad.html), the click and download reports, the advertised app's APK and the
 * video and audio that the page plays.
 */
package stubs.lm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;

import stubs.StubHttp;

public final class LmServer {
	public static final String HOST = "immob.example";
	private static final Path DATA = Paths.get("stubs", "data", "lm");
	/** The reports in the order they came: "click AD PACKAGE" or "download AD PACKAGE". */
	public static final List<String> REPORTS = new CopyOnWriteArrayList<>();
	/** The query strings of the ad requests. */
	public static final List<Map<String, String>> REQUESTS = new CopyOnWriteArrayList<>();
	private static final Map<String, String> TYPES = Map.of("apk", "application/vnd.android.package-archive", "mp4", "video/mp4",
			"wav", "audio/wav");
	private static final AtomicInteger ADS = new AtomicInteger();
	private static boolean started;

	private LmServer() {
	}

	public static synchronized void start() throws IOException {
		if (!started) {
			StubHttp.route(80, HOST, LmServer::handle);
			started = true;
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = StubHttp.form(ex);
		if (path.equals("/fw/conf.data")) {
			StubHttp.reply(ex, 200, "application/json", "{\"adtype\":1,\"version\":\"1.0\"}");
		} else if (path.equals("/api") && q.containsKey("adunitid")) {
			REQUESTS.add(q);
			String page = new String(Files.readAllBytes(DATA.resolve("ad.html")), StandardCharsets.UTF_8)
					.replace("{AD}", String.valueOf(ADS.incrementAndGet()))
					.replace("{ACCOUNT}", escape(q.getOrDefault("accountname", "")));
			StubHttp.reply(ex, 200, "text/html; charset=utf-8", page);
		} else if (path.equals("/stat/click") || path.equals("/stat/download")) {
			REPORTS.add(path.substring(6) + " " + q.get("ad") + " " + q.get("package"));
			StubHttp.reply(ex, 200, "text/plain", "ok");
		} else if (path.matches("/advt/demo\\.(apk|mp4|wav)")) {
			StubHttp.reply(ex, 200, TYPES.get(path.substring(path.length() - 3)), Files.readAllBytes(DATA.resolve(path.substring(6))));
		} else if (path.equals("/advt/about.html")) {
			StubHttp.reply(ex, 200, "text/html", "<html><body><p>Offers from this ad network.</p></body></html>");
		} else {
			StubHttp.reply(ex, 404, "text/plain", "not here: " + path);
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
