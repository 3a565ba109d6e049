/*
 * Handles the end of playback: it marks the player completed, stops playback and disables
 * skipping. It then either closes the video, schedules a delayed refresh, or shows the banner and
 * posts a layout runnable, depending on the play configuration.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoPlayer videoView;

	PlaybackCompletionListener(VideoPlayer videoPlayer) {
		videoView = videoPlayer;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		VideoPlayer.logger.logDebug("Video playback is complete");
		videoView.completed = true;

		if (videoView.isPlaying()) {
			videoView.stopPlayback();
		}

		videoView.overlay.setSkipEnabled(false);

		if (videoView.playConfig.isRepeatable()) {
			long delay = videoView.playConfig.getDelay();
			// For a repeatable video, a delay of zero or less closes at once. A positive delay,
			// e.g. 3000, stops the timer and runs refreshRunnable 3000 ms later.
			if (delay <= 0L) {
				videoView.closeVideo();
			} else if (delay > 0L) {
				if (videoView.isTimerRunning()) {
					videoView.stopTimer();
				}

				videoView.handler.postDelayed(videoView.refreshRunnable, delay);

				videoView.overlay.showBannerIfReady();
			}
		} else {
			if (videoView.isTimerRunning()) {
				videoView.stopTimer();
			}

			videoView.overlay.showBannerIfReady();
			videoView.handler.post(new VideoLayoutRunnable(videoView));
		}
	}
}
