package com.jallatix.android;

/** Told by JallaTixVideoView when playback really starts and when it is stopped. */
public interface VideoStateListener {
	void onPlaybackStarted();

	void onPlaybackEnded();
}
