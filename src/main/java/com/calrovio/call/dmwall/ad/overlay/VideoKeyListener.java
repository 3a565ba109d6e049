package com.calrovio.call.dmwall.ad.overlay;

import android.view.KeyEvent;
import android.view.View;

final class VideoKeyListener implements View.OnKeyListener {

  final VideoPlayer videoView;

  VideoKeyListener(VideoPlayer videoPlayer) {
    this.videoView = videoPlayer;
  }

  // consumes the back and search key presses
  public final boolean onKey(View view, int keyCode, KeyEvent event) {
    // Only key-down is consumed. Key-ups and other keys return false and get default
    // handling.
    boolean result;
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      result = true;
    } else {
      result = false;
    }
    if (!result) {
      if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getAction() == KeyEvent.ACTION_DOWN) {
        VideoPlayer.logger.logDebug("You click on the search button");
        result = true;
      } else {
        result = false;
      }
    }
    return result;
  }
}
