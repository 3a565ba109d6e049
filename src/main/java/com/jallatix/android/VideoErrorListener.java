/*
 * On a playback error, sets the static videoError flag, which silences videoTrack. It also sets
 * allowBackKey so back skips the warning dialog, cancels the progress timer and returns false.
 */
package com.jallatix.android;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final JallaTixActivityContent activity;

    VideoErrorListener(JallaTixActivityContent jallaTixActivityContent) {
        activity=jallaTixActivityContent;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.videoError = true;
        activity.allowBackKey = true;
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        return false;
    }
}
