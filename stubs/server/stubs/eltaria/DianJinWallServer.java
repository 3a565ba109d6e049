/*
 * Stand-in for the rest of what the DianJin wall screens and banners ask for, added to the
 * DianJin stand-in: an offer's detail (act 2021) and its more-reward tasks (act 2020, from
 * stubs/data/eltaria/tasks.json), the ad banner's configuration and ad page, the analytics
 * endpoint, and the points mall (mall.example) with its two pages.
 */
package stubs.eltaria;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

import stubs.StubHttp;

public final class DianJinWallServer {
	public static final String MALL = "mall.example";
	private static boolean started;

	private DianJinWallServer() {
	}

	public static synchronized void start() throws Exception {
		DianJinServer.start();
		if (started) {
			return;
		}
		DianJinServer.act(2021, (request, session) -> detail(request.optInt("app_id")));
		DianJinServer.act(2020, (request, session) -> {
			JSONObject tasks = tasks(request.optInt("adv_id"));
			return tasks == null ? new DianJinServer.Reply(DianJinServer.NO_SUCH_OFFER, null) : new DianJinServer.Reply(0, tasks);
		});
		DianJinServer.page("/index.php/banner", exchange -> StubHttp.reply(exchange, 200, "text/plain",
				adPageUrl(StubHttp.form(exchange).get("app_key"))));
		DianJinServer.page("/index.php/ad", exchange -> StubHttp.reply(exchange, 200, "text/html",
				"<html><body onclick=\"onClickAD()\">An ad for " + StubHttp.form(exchange).get("app_key") + "</body></html>"));
		DianJinServer.page("/index.php/sdk_stat", exchange -> {
			StubHttp.body(exchange);
			StubHttp.reply(exchange, 200, "text/plain", "");
		});
		StubHttp.route(80, MALL, DianJinWallServer::mall);
		started = true;
	}

	/** The page the ad banner shows for an app key. */
	public static String adPageUrl(String appKey) {
		return "http://" + DianJinServer.HOST + "/index.php/ad?app_key=" + appKey;
	}

	public static JSONObject offer(int appId) throws Exception {
		JSONArray offers = DianJinServer.offers();
		for (int i = 0; i < offers.length(); i++) {
			if (offers.getJSONObject(i).getInt("app_id") == appId) {
				return offers.getJSONObject(i);
			}
		}
		return null;
	}

	/** The more-reward tasks of an ad, their icon names turned into this server's URLs. */
	public static JSONObject tasks(int advId) throws Exception {
		JSONObject all = new JSONObject(new String(Files.readAllBytes(DianJinServer.DATA.resolve("tasks.json")), StandardCharsets.UTF_8));
		JSONObject tasks = all.optJSONObject(String.valueOf(advId));
		if (tasks != null) {
			for (String key : new String[] { "icon", "active_icon", "inactive_icon" }) {
				tasks.put(key, "http://" + DianJinServer.HOST + "/data/" + tasks.getString(key));
			}
		}
		return tasks;
	}

	private static DianJinServer.Reply detail(int appId) throws Exception {
		JSONObject offer = offer(appId);
		if (offer == null) {
			return new DianJinServer.Reply(DianJinServer.NO_SUCH_OFFER, null);
		}
		JSONObject detail = new JSONObject();
		for (String key : new String[] { "app_key", "app_name", "app_version", "app_time", "app_package", "app_icon" }) {
			detail.put(key, offer.get(key));
		}
		detail.put("app_introduce", offer.getString("app_detail"));
		detail.put("app_downloads", 1000 + appId);
		detail.put("app_screenshot", new JSONArray().put(offer.getString("app_icon")));
		JSONObject tasks = tasks(offer.getInt("adv_id"));
		if (tasks != null) {
			detail.put("award_action_list", tasks);
		}
		return new DianJinServer.Reply(0, detail);
	}

	/** The mall's home and account pages (a HEAD gets the status alone); any other page is missing. */
	private static void mall(HttpExchange exchange) throws java.io.IOException {
		String path = exchange.getRequestURI().getPath();
		String page = null;
		if (path.equals("/index.php/sdk_web/index/index/")) {
			page = "<html><head><title>Points mall</title></head><body>Goods to buy with points</body></html>";
		} else if (path.equals("/index.php/sdk_web/exchange/account/")) {
			page = "<html><head><title>Account</title></head><body>Your exchanges</body></html>";
		}
		if ("HEAD".equals(exchange.getRequestMethod())) {
			exchange.sendResponseHeaders(page == null ? 404 : 200, -1);
			exchange.close();
		} else if (page == null) {
			StubHttp.reply(exchange, 404, "text/plain", "not found");
		} else {
			StubHttp.reply(exchange, 200, "text/html", page);
		}
	}
}
