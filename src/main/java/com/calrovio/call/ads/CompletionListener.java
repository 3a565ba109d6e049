package com.calrovio.call.ads;

import android.media.MediaPlayer;

import com.calrovio.call.lm.controller.LMPlayerController;

/**
 * At the end of the inline media: tells the page the elapsed time and, if asked to, takes the player
 * down.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
	private final LMPlayerController player;

	public CompletionListener(LMPlayerController player) {
		this.player = player;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		LMPlayerController.setElapsedTime(player, mp == null ? 0 : mp.getDuration() / 1000);
		player.onClose();
		if (LMPlayerController.isExitOnStop(player)) {
			LMPlayerController.getHandler(player).sendEmptyMessage(2);
		}
	}
}
