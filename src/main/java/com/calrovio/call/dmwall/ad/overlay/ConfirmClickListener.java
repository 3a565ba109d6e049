/*
 * Stops the video from a dialog button. It tells the player's playback listener, if any, that the
 * video stopped, then dismisses the exit dialog and closes the video.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer videoView;

	ConfirmClickListener(VideoPlayer videoPlayer) {
		videoView = videoPlayer;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		if (videoView.playbackListener != null) {
			videoView.playbackListener.onVideoStopped();
		}
		videoView.exitDialog.dismiss();
		videoView.closeVideo();
	}
}
