package com.calrovio.call.ads;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {

	private JsonParser() {
	}

	/** Parses {@code json} and puts {@code map} into it as an object under {@code key}. */
	public static JSONObject putMapIntoJson(String json, String key, Map map) throws JSONException {
		JSONObject object = new JSONObject(json);
		object.put(key, new JSONObject(map));
		return object;
	}
}
