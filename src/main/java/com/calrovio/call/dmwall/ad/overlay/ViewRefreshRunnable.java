/*
 * When run, calls the video player's refresh, so the refresh can be posted to a handler or the UI
 * thread.
 */
package com.calrovio.call.dmwall.ad.overlay;

final class ViewRefreshRunnable implements Runnable {

  final VideoPlayer videoView;

  ViewRefreshRunnable(VideoPlayer videoPlayer) {
    this.videoView = videoPlayer;
  }

  public final void run() {
    this.videoView.refresh();
  }
}
