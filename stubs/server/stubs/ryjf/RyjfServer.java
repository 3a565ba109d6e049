/*
 * Stand-in for the ryjf offer-wall server (sdk.yijifen.com and sdk.example, port 80): login, app
 * list, offers from stubs/data/ryjf/offers.json, detail, reports, APK and image files, and the
 * score kept per device.
 */
package stubs.ryjf;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import stubs.StubHttp;

public final class RyjfServer {

	static final String BASE = "http://sdk.yijifen.com/EScore_Service/";

	/** device (mac|imsi) -> uuid */
	static final Map<String, String> DEVICES = new ConcurrentHashMap<>();
	/** uuid -> score */
	public static final Map<String, Integer> SCORES = new ConcurrentHashMap<>();
	/** uuid -> offers already rewarded */
	static final Map<String, Set<Integer>> REWARDED = new ConcurrentHashMap<>();
	/** "uuid event id" of every report */
	public static final List<String> REPORTS = new CopyOnWriteArrayList<>();
	/** uuid -> the app list it sent */
	public static final Map<String, String> SOFT_LISTS = new ConcurrentHashMap<>();

	private static boolean started;

	private RyjfServer() {
	}

	public static synchronized void start() throws IOException {
		if (!started) {
			StubHttp.route(80, "sdk.yijifen.com", RyjfServer::handle);
			StubHttp.route(80, "sdk.example", RyjfServer::handle);
			started = true;
		}
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceFirst("^/EScore_Service/", "");
			Map<String, String> f = StubHttp.form(ex);
			if (path.startsWith("down/")) {
				JSONObject o = offerBy("fileName", path.substring(5));
				if (o == null) {
					StubHttp.reply(ex, 404, "text/plain", "no such file");
				} else {
					byte[] apk = new byte[o.getInt("size")];
					for (int i = 0; i < apk.length; i++) {
						apk[i] = (byte) (i * 31 + o.getInt("id"));
					}
					StubHttp.reply(ex, 200, "application/vnd.android.package-archive", apk);
				}
				return;
			}
			if (path.startsWith("img/")) {
				StubHttp.reply(ex, 200, "image/png", image(path));
				return;
			}
			if (path.startsWith("page/")) {
				StubHttp.reply(ex, 200, "text/html; charset=utf-8", "<html><head><title>" + path + "</title></head><body>ok</body></html>");
				return;
			}
			if (path.equals("visit/sdk_InitializeE.do")) {
				if (f.getOrDefault("app_id", "").isEmpty()) {
					json(ex, "error", new JSONObject().put("code", 400).put("message", "no app_id"));
					return;
				}
				String uuid = DEVICES.computeIfAbsent(f.get("mac") + "|" + f.get("imsi"), k -> UUID.randomUUID().toString());
				SCORES.putIfAbsent(uuid, 0);
				json(ex, "ok", new JSONObject().put("uuid", uuid).put("sid", UUID.randomUUID().toString()));
				return;
			}
			String uuid = f.getOrDefault("uuid", "");
			if (!SCORES.containsKey(uuid)) {
				json(ex, "error", new JSONObject().put("code", 401).put("message", "设备未登录"));
				return;
			}
			switch (path) {
			case "common/uuid_softlistE.do":
				SOFT_LISTS.put(uuid, f.getOrDefault("softList", ""));
				json(ex, "ok", new JSONObject());
				return;
			case "visit/uuid_adListE.do":
				JSONObject data = data();
				JSONArray offers = data.getJSONArray("offers");
				for (int i = 0; i < offers.length(); i++) {
					JSONObject o = offers.getJSONObject(i);
					o.put("unit", data.getString("unit"));
					o.put("iconUrl", BASE + "img/" + o.getInt("id") + ".png");
					o.put("url", o.getInt("type") == 1 ? BASE + "page/" + o.getInt("id") + ".html" : BASE + "down/" + o.getString("fileName"));
				}
				json(ex, "ok", data.put("score", SCORES.get(uuid)));
				return;
			case "visit/uuid_adDetailE.do":
				JSONObject o = offerBy("id", f.get("id"));
				if (o == null) {
					json(ex, "error", new JSONObject().put("code", 404).put("message", "无此任务"));
					return;
				}
				JSONArray shots = new JSONArray();
				for (int i = 0; i < o.getInt("screenshots"); i++) {
					shots.put(BASE + "img/" + o.getInt("id") + "_" + i + ".png");
				}
				json(ex, "ok", new JSONObject().put("iconUrl", BASE + "img/" + o.getInt("id") + ".png")
						.put("name", o.getString("name")).put("subtitle", o.getString("subtitle"))
						.put("size", o.getInt("size") / 1024 + "K").put("version", o.getString("version"))
						.put("description", o.getString("description")).put("activationType", 0).put("adList", shots));
				return;
			case "visit/uuid_reportE.do":
				REPORTS.add(uuid + " " + f.get("event") + " " + f.get("id"));
				json(ex, "ok", new JSONObject());
				return;
			case "visit/uuid_addScoreE.do":
				addScore(ex, uuid, f.get("id"));
				return;
			default:
				StubHttp.reply(ex, 404, "text/plain", "unknown path " + path);
			}
		} catch (Exception e) {
			StubHttp.reply(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	static void addScore(HttpExchange ex, String uuid, String id) throws Exception {
		JSONObject o = offerBy("id", id);
		if (o == null) {
			json(ex, "error", new JSONObject().put("code", 404).put("message", "无此任务"));
			return;
		}
		if (!REWARDED.computeIfAbsent(uuid, k -> Collections.synchronizedSet(new HashSet<>())).add(o.getInt("id"))) {
			json(ex, "error", new JSONObject().put("code", 200).put("message", "重复激活"));
			return;
		}
		int score = SCORES.merge(uuid, o.getInt("points"), Integer::sum);
		json(ex, "ok", new JSONObject().put("score", score).put("updateScore", o.getInt("points"))
				.put("unit", data().getString("unit")));
	}

	static JSONObject data() throws Exception {
		return new JSONObject(new String(Files.readAllBytes(new File("stubs/data/ryjf/offers.json").toPath()), StandardCharsets.UTF_8));
	}

	static JSONObject offerBy(String key, String value) throws Exception {
		JSONArray offers = data().getJSONArray("offers");
		for (int i = 0; i < offers.length(); i++) {
			if (offers.getJSONObject(i).get(key).toString().equals(value)) {
				return offers.getJSONObject(i);
			}
		}
		return null;
	}

	static void json(HttpExchange ex, String status, JSONObject data) throws Exception {
		StubHttp.reply(ex, 200, "application/json; charset=utf-8", new JSONObject().put("status", status).put("data", data).toString());
	}

	/** A small solid square, its colour taken from the name. */
	static byte[] image(String name) throws IOException {
		BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(name.hashCode()).getRGB();
		for (int y = 0; y < 32; y++) {
			for (int x = 0; x < 32; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
