package com.calrovio.call.dmwall.ad.overlay;

import org.json.JSONObject;

/**
 * How a video plays: an auto-close video closes at its end (no delay); every video shows the close
 * button and the cache hint.
 */
final class AdConfig {
	private final PlaybackVideo video;

	AdConfig(JSONObject json) {
		video = new PlaybackVideo(json);
	}

	AdConfig getPlayerConfig() {
		return this;
	}

	boolean isCloseButtonEnabled() {
		return true;
	}

	boolean isCacheHintEnabled() {
		return true;
	}

	PlaybackVideo getVideo() {
		return video;
	}

	boolean isRepeatable() {
		return video.getAutoClose();
	}

	long getDelay() {
		return 0;
	}
}
