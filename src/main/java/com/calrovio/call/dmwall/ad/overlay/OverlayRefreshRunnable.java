/*
 * When run, asks the video player's overlay to refresh, which adds a close button to the overlay's
 * container if the container exists.
 */
package com.calrovio.call.dmwall.ad.overlay;

final class OverlayRefreshRunnable implements Runnable {

  final VideoPlayer videoView;

  OverlayRefreshRunnable(VideoPlayer videoPlayer) {
    this.videoView = videoPlayer;
  }

  public final void run() {
    this.videoView.overlay.refreshLayout();
  }
}
