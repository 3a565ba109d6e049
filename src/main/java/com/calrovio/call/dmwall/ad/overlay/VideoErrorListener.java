/*
 * Handles a media error: it logs it, queues a toast on the UI thread, clears prepared so a later
 * onPrepared starts playback again, and stops playback. Returning true marks the error as handled.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.app.Activity;
import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {

  final VideoPlayer videoView;

  VideoErrorListener(VideoPlayer videoPlayer) {
    this.videoView = videoPlayer;
  }

  public final boolean onError(MediaPlayer mediaPlayer, int errorCode,
			int extraCode) {
    VideoPlayer.logger.logError("video play error");
    ((Activity) this.videoView.context).runOnUiThread(new ErrorToastRunnable(this));
    this.videoView.prepared = false;
    this.videoView.stopPlayback();
    return true;
  }
}
