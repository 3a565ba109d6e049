/*
 * Pauses the player's mediaPlayer when it exists and reports that it can pause. An exception from
 * pause is logged and not rethrown.
 */
package com.calrovio.call.dmwall.ad.overlay;

final class VideoPauseRunnable implements Runnable {

  final VideoPlayer videoView;

  VideoPauseRunnable(VideoPlayer videoPlayer) {
    this.videoView = videoPlayer;
  }

  public final void run() {
    if (this.videoView.mediaPlayer != null
        && this.videoView.mediaPlayer.canPause()) {
      try {
        this.videoView.mediaPlayer.pause();
      } catch (Exception e) {
        VideoPlayer.logger.logThrowable(e);
      }
    }
  }
}
