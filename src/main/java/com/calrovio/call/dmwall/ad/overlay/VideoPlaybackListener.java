package com.calrovio.call.dmwall.ad.overlay;

/** Hears the playback of a {@link VideoPlayer}, for the reports. */
public interface VideoPlaybackListener {
	void onImpressionStart();

	void reportImpressionMinTime(long min);

	void reportImpressionFinish(long duration);

	/** The video passed the trigger time of a third-party monitor. */
	void reportProgress(long phase);

	void onVideoPause();

	void onVideoResume();

	void onVideoStopped();

	void onCancel();

	void onPlayActEvent(String id);

	void onDownloadClick(String id);

	void onJumpClick(String id);

	void onDeleteLocalFile();
}
