package com.calrovio.call.ads;

import android.os.Handler;
import android.os.Message;

import com.calrovio.call.lm.controller.LMPlayerController;

/**
 * The inline player's main-thread work: 1 shows the player with the options in "properties",
 * 2 takes it down.
 */
public final class PlayerHandler extends Handler {
	private final LMPlayerController player;

	public PlayerHandler(LMPlayerController player) {
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			LMPlayerController.showMediaFor(player, msg.getData().getString("properties"));
		} else if (msg.what == 2) {
			LMPlayerController.tearDownOf(player);
		}
	}
}
