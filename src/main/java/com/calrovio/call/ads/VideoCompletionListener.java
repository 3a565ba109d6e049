package com.calrovio.call.ads;

import android.media.MediaPlayer;

import com.calrovio.call.lm.util.LMActionHandler;

/**
 * At the end of the full-screen media: plays it again when looping, else ends the ad when asked to.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	private final LMActionHandler player;
	private int plays;

	public VideoCompletionListener(LMActionHandler player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		LMActionHandler.setPlayCount(player, ++plays);
		if (LMActionHandler.isLoop(player)) {
			LMActionHandler.startVideoFor(player);
		} else if (LMActionHandler.isExitEnabled(player)) {
			LMActionHandler.getVideoController(player).sendEmptyMessage(2);
		}
	}
}
