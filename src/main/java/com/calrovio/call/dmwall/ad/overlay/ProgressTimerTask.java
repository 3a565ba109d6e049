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
					int remaining = (duration - position) / 1000;
					videoView.stateListener.updateCountdown(remaining);
	
					if (position == duration) {
						videoView.stateListener.postCountdown(100);
					} else {
						int percent = position * 100 / duration;
						videoView.stateListener.postCountdown(percent);
					}
				}
			} else {
				videoView.progressTimer.cancel();
				videoView.progressTimer = null;
			}
		} catch (Exception e) {
			VideoPlayer.logger.logThrowable(e);
		}
	}
}
