package com.calrovio.call.ads;

import android.media.MediaPlayer;

import com.calrovio.call.lm.controller.LMPlayerController;

/**
 * Takes a failed inline player down and tells the page.
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
	private final LMPlayerController player;

	public ErrorListener(LMPlayerController player) {
		this.player = player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LMPlayerController.getHandler(player).sendEmptyMessage(2);
		LMPlayerController.getWebView(player).raiseError("media error " + what + "/" + extra, player.mode ? "playVideo" : "playAudio");
		return true;
	}
}
