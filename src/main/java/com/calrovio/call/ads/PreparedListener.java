package com.calrovio.call.ads;

import android.media.MediaPlayer;

import com.calrovio.call.lm.controller.LMPlayerController;

/**
 * Sets looping and shows the controls once the inline media is ready.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
	private final LMPlayerController player;

	public PreparedListener(LMPlayerController player) {
		this.player = player;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.setLooping(LMPlayerController.isLoop(player));
		if (LMPlayerController.isShowControls(player) && LMPlayerController.getMediaController(player) != null) {
			LMPlayerController.getMediaController(player).show(0);
		}
	}
}
