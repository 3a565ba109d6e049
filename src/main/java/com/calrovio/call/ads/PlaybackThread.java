package com.calrovio.call.ads;

import android.widget.VideoView;

import com.calrovio.call.lm.controller.LMPlayerController;

/**
 * Keeps the inline video's elapsed seconds up to date while it plays.
 */
public final class PlaybackThread extends Thread {
	private final LMPlayerController player;

	public PlaybackThread(LMPlayerController player) {
		this.player = player;
		setDaemon(true);
	}

	@Override
	public void run() {
		VideoView video = LMPlayerController.getVideoView(player);
		try {
			do {
				Thread.sleep(500);
				LMPlayerController.setElapsedTime(player, video.getCurrentPosition() / 1000);
			} while (video.isPlaying() && video.getParent() != null);
		} catch (InterruptedException e) {
			LogUtil.error(e);
		}
	}
}
