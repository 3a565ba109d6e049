/*
 * Handles the warning dialog's positive button by stopping video playback, dropping the video
 * view's focus and finishing the activity, which abandons the rest of the ad video.
 */
package com.jallatix.android;

import android.content.DialogInterface;

final class CancelPlaybackClickListener implements DialogInterface.OnClickListener {
    final JallaTixActivityContent activity;

    CancelPlaybackClickListener(JallaTixActivityContent jallaTixActivityContent) {
        activity=jallaTixActivityContent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mVideoView.stopPlayback();
        activity.mVideoView.clearFocus();
        activity.finish();
    }
}
