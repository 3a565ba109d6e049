/*
 * Stand-in for the offer wall's server (dmwall): config, offer list, appeal, video and cache lists, the
 * report urls, and the files they name, from stubs/data/dmwall. Replies are AES/CBC encrypted as the SDK reads them.
 */
package stubs.dmwall;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

import stubs.StubHttp;

public final class WallServer {
	/** Key and IV of the replies: the SDK's two 16-character constants, as they stand. */
	private static final String KEY = "njwftxr,xjtxrfw.";
	private static final String IV = "dlh@zyjx,ayse.yx";
	private static final Path DATA = Paths.get("stubs", "data", "dmwall");

	/** Every report, appeal and monitor call received, its form fields with "path" added. */
	public static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();

	private static boolean started;

	private WallServer() {
	}

	public static synchronized void start() throws IOException {
		if (!started) {
			StubHttp.route(80, "r.ow.domob.cn", WallServer::handle);
			StubHttp.route(80, "r.ow.domob.example", WallServer::handle);
			started = true;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = StubHttp.form(exchange);
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		try {
			if (path.equals("/ow/android/a")) {
				api(exchange, form, base);
			} else if (path.startsWith("/ow/res/") && Files.isRegularFile(DATA.resolve(path.substring(8)))) {
				StubHttp.reply(exchange, 200, "application/octet-stream", Files.readAllBytes(DATA.resolve(path.substring(8))));
			} else {
				form.put("path", path);
				REPORTS.add(form);
				StubHttp.reply(exchange, 200, "text/plain", "ok");
			}
		} catch (JSONException | RuntimeException e) {
			StubHttp.reply(exchange, 500, "text/plain", String.valueOf(e));
		}
	}

	private static void api(HttpExchange exchange, Map<String, String> form, String base) throws IOException, JSONException {
		String orid = form.getOrDefault("orid", "");
		String type = form.getOrDefault("rt", "");
		JSONObject data = new JSONObject(Files.readString(DATA.resolve("offers.json")).replace("{base}", base));
		JSONObject reply = new JSONObject().put("orid", orid).put("sid", "s" + orid).put("unit_name", data.getString("unit_name"));
		if (type.equals("config")) {
			reply = new JSONObject().put("config", new JSONObject().put("orid", orid)
					.put("arp", base + "/ow/sdkarp").put("erp", base + "/ow/erp").put("crp", base + "/ow/crp")
					.put("imp_tracker", base + "/ow/imp").put("unit_name", data.getString("unit_name"))
					.put("appeal_enable", true).put("cached_max", 5).put("freq_max", 20)
					.put("model_v", "2").put("model_url", base + "/ow/model"));
		} else if (type.equals("list")) {
			for (String list : Arrays.asList("control", "todo_list", "signin_list", "done_list")) {
				reply.put(list, data.get(list));
			}
		} else if (type.equals("appeal")) {
			form.put("path", "appeal");
			REPORTS.add(form);
			boolean complete = !form.getOrDefault("name", "").isEmpty() && form.getOrDefault("email", "").contains("@");
			StubHttp.reply(exchange, complete ? 200 : 400, "text/plain", complete ? "ok" : "name and email wanted");
			return;
		} else if (type.equals("video") || type.equals("cache")) {
			JSONArray videos = new JSONArray();
			JSONArray cache = new JSONArray();
			// Left out: videos shown freq_max times (iffd) or played through (cffd).
			List<String> done = Arrays.asList((form.getOrDefault("iffd", "") + "," + form.getOrDefault("cffd", "")).split(","));
			JSONArray all = data.getJSONArray("videos");
			for (int i = 0; i < all.length(); i++) {
				JSONObject v = all.getJSONObject(i);
				if (done.contains(v.getJSONArray("freq").getString(0))) {
					continue;
				}
				String file = base + "/ow/res/" + v.remove("file");
				String rid = (String) v.remove("rid");
				v.put("url", base + "/ow/v?rid=" + rid + "&url=" + URLEncoder.encode(file, StandardCharsets.UTF_8));
				videos.put(v);
				cache.put(new JSONObject().put("rid", rid).put("url", file).put("expires", "86400").put("width", "96").put("height", "64"));
			}
			reply.put(type.equals("video") ? "videos" : "cache", type.equals("video") ? videos : cache).put("dmid", "d1");
		} else {
			StubHttp.reply(exchange, 200, "application/json", "{\"error\":{\"code\":\"400\",\"text\":\"unknown request " + type + "\"},\"sid\":\"\"}");
			return;
		}
		StubHttp.reply(exchange, 200, "text/plain", encrypt(reply.toString()));
	}

	static String encrypt(String json) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
					new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
			return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
