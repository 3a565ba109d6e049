/*
 * When the player's dialog is showing, moves the overlay container out of it and dismisses the
 * dialog. It then restores the saved size and adds the container back to the player with zero top
 * and left margins.
 */
package com.calrovio.call.dmwall.ad.overlay;

final class LayoutRestoreTask implements Runnable {
	final VideoPlayer videoView;

	LayoutRestoreTask(VideoPlayer videoPlayer) {
		videoView = videoPlayer;
	}

	@Override
	public final void run() {
		if (videoView.dialog != null) {
			videoView.getPosition();
			// The container is detached first because a view can have only one parent, and addView
			// below would otherwise throw.
			VideoPlayer.detachView(videoView, videoView.overlayContainer);
			videoView.dialog.dismiss();
			videoView.dialog = null;
			
			VideoPlayer.restoreSize(videoView, videoView.savedWidth, videoView.savedHeight);
			
			videoView.containerParams.topMargin = 0;
			videoView.containerParams.leftMargin = 0;
			videoView.addView(videoView.overlayContainer);
		}
	}
}
