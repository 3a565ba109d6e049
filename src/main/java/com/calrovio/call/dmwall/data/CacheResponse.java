/*
 * Parses a server cache response from JSON into an order id, a session id, a dmid value and a list
 * of AppInfoCache items built from the "cache" array. The static parse method returns null instead
 * of a partly read object when the JSON fails, and the getters expose the parsed values.
 */
package com.calrovio.call.dmwall.data;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CacheResponse {
	private static Logger logger = new Logger(CacheResponse.class
			.getSimpleName());
	private JSONArray cacheArray;
	private ArrayList cacheItems;
	private String orderId;
	private String sessionId;
	private String dmId;

	/**
	 * The context is not used. The result is null only when parseJson reports failure.
	 */
	protected static CacheResponse parse(final String response,
			final Context context) {
		CacheResponse ret = new CacheResponse();
		if (!ret.parseJson(response)) {
			ret = null;
		}
		return ret;
	}

	/**
	 * optString gives "" for missing keys. A missing "cache" array leaves cacheArray null and
	 * cacheItems empty. Any element that is not an object throws, so the whole parse fails.
	 */
	private boolean parseJson(final String responseString) {
		boolean result = false;
		try {
			JSONObject json = new JSONObject(new JSONTokener(responseString));
			orderId = json.optString("orid");
			sessionId = json.optString("sid");
			dmId = json.optString("dmid");
			cacheArray = json.optJSONArray("cache");
			cacheItems = new ArrayList();
			if (cacheArray != null) {
				int length = cacheArray.length();
				for (int i = 0; i < length; i++) {
					AppInfoCache item = new AppInfoCache(this, cacheArray
							.getJSONObject(i));
					cacheItems.add(item);
				}
			}
			result = true;
		} catch (Exception ex) {
			logger.logThrowable(ex);
		}
		return result;
	}

	public JSONArray getCacheArray() {
		return cacheArray;
	}

	public ArrayList getCacheItems() {
		return cacheItems;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getDmId() {
		return dmId;
	}
}
