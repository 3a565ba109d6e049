package com.telvitia.android.common.util;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON reads that take null objects and give the default for missing keys. */
public final class JsonUtil {
	/** The object in text, or null when text is null or no JSON object. */
	public static JSONObject parse(String text) {
		try {
			return text == null ? null : new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}

	public static int optInt(JSONObject json, String key, int defaultValue) {
		return json == null ? defaultValue : json.optInt(key, defaultValue);
	}

	public static long optLong(JSONObject json, String key, long defaultValue) {
		return json == null ? defaultValue : json.optLong(key, defaultValue);
	}

	public static String optString(JSONObject json, String key, String defaultValue) {
		return json == null || !json.has(key) ? defaultValue : json.optString(key, defaultValue);
	}

	public static JSONObject optJSONObject(JSONObject json, String key, JSONObject defaultValue) {
		JSONObject value = json == null ? null : json.optJSONObject(key);
		return value == null ? defaultValue : value;
	}
}
