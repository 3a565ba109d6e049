package com.calrovio.call.dmwall.ad.overlay;

/** Hears the state of a {@link VideoPlayer}'s screen. */
public interface VideoStateListener {
	/** The player is built and loaded; the listener shows it and calls start. */
	void onVideoReady(VideoPlayer player);

	void onVideoStart();

	void onAdShown();

	void onDismissed(boolean completed);

	void onOverrideUrl(String url);

	void onRedirect(String url);
}
