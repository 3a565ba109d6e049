/*
 * Dismisses and clears the player's dialog if one is open, then resets the player's state and
 * starts the video again.
 */
package com.calrovio.call.dmwall.ad.overlay;

final class DialogDismissTask implements Runnable {
	final VideoPlayer videoView;

	DialogDismissTask(VideoPlayer videoPlayer) {
		videoView = videoPlayer;
	}

	@Override
	public final void run() {
		if (videoView.dialog != null) {
			videoView.dialog.dismiss();
			videoView.dialog = null;
		}
		videoView.resetState();
		videoView.startVideo();
	}
}
