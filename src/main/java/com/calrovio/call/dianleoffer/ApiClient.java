package com.calrovio.call.dianleoffer;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the offer server: the user's points, spending them, and the notices the SDK sends.
 * Each names the app, the user and the network; with no server address nothing is sent.
 */
public final class ApiClient {

	private ApiClient() {
	}

	/** The balance as listener.onEvent(unit, points); nothing when it can't be had. */
	public static void query(final Context context, final EventListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				points(context, ApiConfig.userAccountQueryUrl, "", listener);
			}
		}).start();
	}

	/** Spends amount points; listener.onEvent(unit, points left). */
	public static void spend(final Context context, final int amount, final EventListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				points(context, ApiConfig.spendUrl, "amount=" + amount, listener);
			}
		}).start();
	}

	static void points(Context context, String url, String params, EventListener listener) {
		String reply = get(context, url, params);
		if (reply == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(reply);
			listener.onEvent(json.optString("unit"), json.getLong("point"));
		} catch (Exception e) {
			// no reading of the reply: no result
		}
	}

	/** GETs url with params and the app's; the body, or null on failure (as with no server address). */
	static String get(Context context, String url, String params) {
		HttpURLConnection conn = null;
		try {
			String query = params + (params.equals("") ? "" : "&") + "app_id=" + encode(ApiConfig.getAppId(context))
					+ "&user_id=" + encode(ApiConfig.getUserId(context)) + "&key=" + encode(ApiConfig.clientKey)
					+ "&net=" + encode(NetworkUtil.getNetworkDescription(context)) + "&extra=" + encode(ApiConfig.extraInfo);
			conn = (HttpURLConnection) new URL(url + query).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	static String encode(String value) {
		try {
			return value == null ? "" : URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
