/*
 * Parses the video wall response JSON into an order id, a unit name, the raw first entry of the
 * videos array and a list of Video objects, one per entry. fromJson is the entry point: it returns
 * the filled config, or null when parsing throws, so callers must check for null. Each Video keeps
 * a reference back to this config and uses parseImpressionProgress to turn its imp_progress object
 * into a map of string arrays.
 */
package com.calrovio.call.dmwall.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class VideoWallConfig {
	private static Logger LOG = new Logger(VideoWallConfig.class.getSimpleName());

	private String orderId;
	private String unitName;

	private JSONObject videoObject;
	private ArrayList videos;

	protected static VideoWallConfig fromJson(String json) {
		VideoWallConfig config = new VideoWallConfig();
		boolean isSuccess = config.parseJson(json);

		if (!isSuccess)
			config = null;
		return config;
	}

	static HashMap parseImpressionProgress(JSONObject object) {
		HashMap map = new HashMap();
		if (object == null)
			return map;

		try {
			Iterator iterator = object.keys();
			while (iterator.hasNext()) {
				String key = iterator.next().toString();
				JSONArray array = object.getJSONArray(key);
				// An empty key is still stored in the map, with a null array as its value.
				String val[] = null;

				if (!StringUtils.isEmpty(key) && array != null) {
					val = new String[array.length()];
					for (int i = 0; i < val.length; i++) {
						val[i] = array.getString(i);
					}
				}

				map.put(key, val);
			}
		} catch (JSONException e) {
			LOG.logThrowable(e);
		}
		return map;
	}

	private boolean parseJson(String json) {

		boolean flag = false;

		try {
			JSONTokener jsonParser = new JSONTokener(json);
			JSONObject jsonObject = new JSONObject(jsonParser);

			orderId = jsonObject.optString("orid");
			unitName = jsonObject.optString("unit_name");
			JSONArray videosArray = jsonObject.optJSONArray("videos");
			if (videosArray != null && videosArray.length() > 0) {
				videoObject = videosArray.getJSONObject(0);
			}

			videos = new ArrayList();
			if (videosArray != null) {
				int len = videosArray.length();
				for (int i = 0; i < len; i++) {
					Video v = new Video(this, videosArray.getJSONObject(i));
					videos.add(v);
				}
			}

			// Reached only when nothing threw. Any failure, including a videos entry that is not
			// an object, makes fromJson return null.
			flag = true;
		} catch (Exception e) {
			LOG.logThrowable(e);
		}
		return flag;
	}

	public final JSONObject getVideoJson() {
		return videoObject;
	}

	public final Video getFirstVideo() {
		return videos != null && !videos.isEmpty() ? (Video) videos.get(0) : null;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final String getUnitName() {
		return unitName;
	}
}
