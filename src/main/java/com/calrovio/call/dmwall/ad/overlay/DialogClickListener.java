/*
 * Handles a click on the player's dialog for any button. It calls the playback listener's onCancel
 * if one is set, dismisses the dialog and resumes playback.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {

  final VideoPlayer videoView;

  DialogClickListener(VideoPlayer videoPlayer) {
    this.videoView = videoPlayer;
  }

  public final void onClick(DialogInterface dialogInterface, int which) {
    if (this.videoView.playbackListener != null) {
      this.videoView.playbackListener.onCancel();
    }
    this.videoView.dialog.dismiss();
    this.videoView.resumePlayback();
  }
}
