/*
 * Timer task that pushes playback progress to the overlay as whole seconds left and a percentage.
 * Once the player has no media player, it cancels and clears the progress timer.
 */
package com.calrovio.call.dmwall.ad.overlay;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
	final VideoPlayer videoView;

	ProgressTimerTask(VideoPlayer videoPlayer) {
		videoView = videoPlayer;
	}

	@Override
	public final void run() {
		try {
			if (videoView.mediaPlayer != null) {
				if (videoView.isReady()) {
					int duration = videoView.mediaPlayer.getDuration();
					int position = videoView.getPosition();
					// Integer division truncates: duration 30000 and position 12500 give 17
					// seconds left and 41 percent.
					int remaining = (duration - position) / 1000;
					videoView.overlay.updateCountdown(remaining);
	
					if (position == duration) {
						videoView.overlay.postCountdown(100);
					} else {
						int percent = position * 100 / duration;
						videoView.overlay.postCountdown(percent);
					}
				}
			} else {
				videoView.progressTimer.cancel();
				videoView.progressTimer = null;
			}
		} catch (Exception e) {
			// Catching here keeps an exception from ending the Timer's thread, which would stop
			// all of its tasks.
			VideoPlayer.logger.logThrowable(e);
		}
	}
}
