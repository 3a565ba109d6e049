package com.jallatix.android;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/** Settings the ad server sends with an ad ("config"), e.g. "iso": 1 to open an installed ad app at once. */
public final class JallaTixConfigureModule {
	private static final JallaTixConfigureModule instance = new JallaTixConfigureModule();

	private final Map<String, Object> data = new ConcurrentHashMap<String, Object>();

	public static JallaTixConfigureModule getInstance() {
		return instance;
	}

	void update(JSONObject config) {
		for (Iterator<String> keys = config.keys(); keys.hasNext();) {
			String key = keys.next();
			data.put(key, config.opt(key));
		}
	}

	public Object getConfigureData(String key) {
		return data.get(key);
	}
}
