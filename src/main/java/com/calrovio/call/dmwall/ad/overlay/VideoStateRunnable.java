/*
 * When run, calls the video player's updateState, so that update can be posted to a handler or the
 * UI thread.
 */
package com.calrovio.call.dmwall.ad.overlay;

final class VideoStateRunnable implements Runnable {

  final VideoPlayer videoView;

  VideoStateRunnable(VideoPlayer videoPlayer) {
    this.videoView = videoPlayer;
  }

  public final void run() {
    this.videoView.updateState();
  }
}
