/*
 * On completion, reports video event "2", clears the static videoError flag and sets allowBackKey
 * so that back no longer opens the warning dialog.
 */
package com.jallatix.android;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final JallaTixActivityContent activity;

    VideoCompletionListener(JallaTixActivityContent jallaTixActivityContent) {
        activity=jallaTixActivityContent;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        activity.videoTrack("2");
        activity.videoError = false;
        activity.allowBackKey = true;
    }
}
