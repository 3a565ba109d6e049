package com.calrovio.call.ryjf.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {

	private JsonUtil() {
	}

	public static JSONObject parse(byte[] data) throws JSONException {
		try {
			return new JSONObject(new String(data, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new JSONException(e.toString());
		}
	}
}
