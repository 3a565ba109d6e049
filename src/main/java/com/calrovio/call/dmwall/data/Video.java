/*
 * Holds one video entry from the wall configuration JSON, filled by the package-visible
 * constructor and read through getters. String fields come from optString, so a missing key reads
 * as an empty string, not null, while a missing freq array stays null. rid and redirectUrl are not
 * JSON fields; they are query parameters taken from the entry's url. The imp_progress object
 * becomes a map from each key to a string array, and config keeps a reference back to the owning
 * configuration.
 */
package com.calrovio.call.dmwall.data;

import android.net.Uri;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Video {

	private String id;
	private String point;
	private String tr;
	private String autoClose;
	private String prompt;
	private String impMin;
	private JSONArray freq;

	private String url;
	private String rid;
	private String redirectUrl;

	private String detail;
	private String detailType;

	private HashMap impProgressMap;

	final VideoWallConfig config;

	Video(VideoWallConfig config, JSONObject jsonObj) {
		this.config = config;

		id = jsonObj.optString("id");
		point = jsonObj.optString("point");
		tr = jsonObj.optString("tr");
		autoClose = jsonObj.optString("auto_close");
		prompt = jsonObj.optString("prompt");
		impMin = jsonObj.optString("imp_min");
		freq = jsonObj.optJSONArray("freq");

		url = jsonObj.optString("url");
		detail = jsonObj.optString("detail");
		detailType = jsonObj.optString("detail_type");

		// A missing imp_progress object yields an empty map, not null.
		impProgressMap = VideoWallConfig.parseImpressionProgress(jsonObj.optJSONObject("imp_progress"));

		// For a url ending in ?rid=42&url=abc, rid becomes 42 and redirectUrl abc; a parameter
		// that is absent leaves its field null.
		Uri uri = Uri.parse(url);
		rid = uri.getQueryParameter("rid");
		redirectUrl = uri.getQueryParameter("url");
	}

	public String getId() {
		return id;
	}

	public String getPoint() {
		return point;
	}

	public String getTr() {
		return tr;
	}

	public String getAutoClose() {
		return autoClose;
	}

	public String getPrompt() {
		return prompt;
	}

	public String getImpMin() {
		return impMin;
	}

	public JSONArray getFreq() {
		return freq;
	}

	public String getUrl() {
		return url;
	}

	public String getRid() {
		return rid;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getDetail() {
		return detail;
	}

	public String getDetailType() {
		return detailType;
	}

	public HashMap getImpProgressMap() {
		return impProgressMap;
	}

	@Override
	public String toString() {
		return "VideoInfo [id=" + id + ", point=" + point + ", tr=" + tr + ", auto_close=" + autoClose + ", prompt="
				+ prompt + ", imp_min=" + impMin + ", freq=" + freq + ", url=" + url + ", detail_type=" + detailType
				+ ", mVideoImpProgressMap=" + impProgressMap + ", detail=" + detail + "]";
	}
}
