/*
 * Runs when the media is ready: it adjusts the video layout, seeks to savedPosition, fills in
 * duration if needed, and starts playback only while prepared is false, then sets prepared so a
 * repeated callback does not start it twice.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

  final VideoPlayer videoView;

  VideoPreparedListener(VideoPlayer videoPlayer) {
    this.videoView = videoPlayer;
  }

  public final void onPrepared(MediaPlayer mediaPlayer) {
    if (this.videoView.mediaPlayer != null) {
      VideoPlayer.logger.logDebug("video prepared");
      this.videoView.adjustVideoLayout();
      this.videoView.mediaPlayer.seekTo(this.videoView.savedPosition);
      // A positive duration already set is kept, and a player that reports zero or less leaves
      // duration unchanged.
      if (this.videoView.duration <= 0) {
        int duration = this.videoView.mediaPlayer.getDuration();
        if (duration > 0) {
          this.videoView.duration = duration;
        }
      }
      if (!this.videoView.prepared) {
        VideoPlayer.logger.logDebug("video duration: " + this.videoView.mediaPlayer.getDuration());
        this.videoView.prepared = true;
        this.videoView.startPlayback();
      }
    }
  }
}
