/*
 * Shows the overlay's banner on any touch of the player's view. Returning false leaves the event
 * unconsumed. createBanner must have run, because showBanner does not check for a missing banner.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.view.MotionEvent;
import android.view.View;

final class OverlayTouchListener implements View.OnTouchListener {

  final VideoPlayer videoView;

  OverlayTouchListener(VideoPlayer videoPlayer) {
    this.videoView = videoPlayer;
  }

  public final boolean onTouch(View view, MotionEvent motionEvent) {
    this.videoView.overlay.showBanner();
    return false;
  }
}
