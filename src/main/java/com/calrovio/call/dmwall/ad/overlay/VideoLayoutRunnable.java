/*
 * When run, calls the video player's onPlaybackEnded, so that call can be posted to a handler or
 * the UI thread.
 */
package com.calrovio.call.dmwall.ad.overlay;

final class VideoLayoutRunnable implements Runnable {

  final VideoPlayer videoView;

  VideoLayoutRunnable(VideoPlayer videoPlayer) {
    this.videoView = videoPlayer;
  }

  public final void run() {
    this.videoView.onPlaybackEnded();
  }
}
