/*
 * When the video dialog is dismissed, stops playback and tells the state listener it was
 * dismissed, passing true.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.content.DialogInterface;

final class VideoDismissListener implements DialogInterface.OnDismissListener {
	final VideoPlayer videoView;

	VideoDismissListener(VideoPlayer videoPlayer) {
		videoView = videoPlayer;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		videoView.stopPlayback();
		videoView.stateListener.onDismissed(true);
	}
}
