package com.calrovio.call.dmwall.ad.overlay;

import android.view.KeyEvent;
import android.view.View;

final class VideoKeyListener implements View.OnKeyListener {

  final VideoPlayer videoView;

  VideoKeyListener(VideoPlayer videoPlayer) {
    this.videoView = videoPlayer;
  }

  // consumes the back (4) and search (84) key presses
  public final boolean onKey(View view, int keyCode, KeyEvent event) {
    // Only key-down (action 0) is consumed. Key-ups and other keys return false and get default
    // handling.
    boolean result;
    if (keyCode == 4 && event.getAction() == 0) {
      result = true;
    } else {
      result = false;
    }
    if (!result) {
      if (keyCode == 84 && event.getAction() == 0) {
        VideoPlayer.logger.logDebug("You click on the search button");
        result = true;
      } else {
        result = false;
      }
    }
    return result;
  }
}
