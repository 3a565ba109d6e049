package com.calrovio.call.dmwall.ad.overlay;

import org.json.JSONObject;

/** The played video's tracking value and whether it closes at its end. */
final class PlaybackVideo {
	private final String tr;
	private final boolean autoClose;

	PlaybackVideo(JSONObject json) {
		tr = json == null ? "" : json.optString("tr");
		String close = json == null ? "" : json.optString("auto_close");
		autoClose = "1".equals(close) || "true".equals(close);
	}

	String getTr() {
		return tr;
	}

	boolean getAutoClose() {
		return autoClose;
	}
}
