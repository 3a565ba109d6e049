package com.calrovio.call.dmwall.ad.overlay;

import org.json.JSONObject;

/** The played video's tracking value, whether it closes at its end and the page shown then. */
final class PlaybackVideo {
	private final String tr;
	private final boolean autoClose;
	private final String detail;

	PlaybackVideo(JSONObject json) {
		tr = json.optString("tr");
		String close = json.optString("auto_close");
		autoClose = "1".equals(close) || "true".equals(close);
		detail = json.optString("detail");
	}

	/** The url of the page shown when the video has ended, or "". */
	String getDetail() {
		return detail;
	}

	String getTr() {
		return tr;
	}

	boolean getAutoClose() {
		return autoClose;
	}
}
