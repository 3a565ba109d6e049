/*
 * Rebuilds the overlay container around the video surface. It clears the container, reapplies the
 * saved layout params and attaches the surface, adds a hidden close button when the video
 * auto-closes, and cancels any progress timer.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.view.View;

final class PlaybackResetTask implements Runnable {
	final VideoPlayer videoView;

	PlaybackResetTask(VideoPlayer videoPlayer) {
		videoView = videoPlayer;
	}

	@Override
	public final void run() {
		videoView.overlayContainer.removeAllViews();
		videoView.videoSurface.setLayoutParams(videoView.videoLayoutParams);
		VideoPlayer.attachView(videoView, videoView.videoSurface);
		PlaybackVideo video = videoView.playConfig.getVideo();
		video.getTr();
		
		if (video.getAutoClose()) {
			View overlayView = videoView.overlay.createHiddenCloseButton();
			VideoPlayer.attachView(videoView, overlayView);
		}

		if (videoView.progressTimer != null) {
			videoView.progressTimer.cancel();
		}
	}
}
