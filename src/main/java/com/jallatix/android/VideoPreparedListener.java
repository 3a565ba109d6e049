/*
 * Receives the video's prepared callback and does nothing with it; seeking and starting happen in
 * startVideo and seekToStart instead.
 */
package com.jallatix.android;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final JallaTixActivityContent activity;

    VideoPreparedListener(JallaTixActivityContent jallaTixActivityContent) {
        activity = jallaTixActivityContent;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }
}
