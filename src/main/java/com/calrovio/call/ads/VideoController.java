package com.calrovio.call.ads;

import android.os.Handler;
import android.os.Message;

import com.calrovio.call.lm.util.LMActionHandler;

/**
 * The full-screen player's main-thread work: 1 tells the page the elapsed seconds (arg1), 2 ends the
 * ad and the player.
 */
public final class VideoController extends Handler {
	private final LMActionHandler player;

	public VideoController(LMActionHandler player) {
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			if (LMActionHandler.lmWebView != null) {
				String mode = LMActionHandler.isVideoMode(player) ? "video" : "audio";
				LMActionHandler.lmWebView.injectJavaScript("window.immobview.fireChangeEvent({\"" + mode + "\":{ \"elapsetime\": " + msg.arg1 + "}})");
			}
		} else if (msg.what == 2) {
			player.onClose();
			player.finish();
		}
	}
}
