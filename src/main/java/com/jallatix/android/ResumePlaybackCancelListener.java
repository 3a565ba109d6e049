/*
 * Runs when the warning dialog is cancelled: dismisses it, resumes playback from the saved
 * seekTime and clears dialogShowing so onResume may start playback again.
 */
package com.jallatix.android;

import android.content.DialogInterface;

final class ResumePlaybackCancelListener implements DialogInterface.OnCancelListener {
    final JallaTixActivityContent activity;

    ResumePlaybackCancelListener(JallaTixActivityContent jallaTixActivityContent) {
        activity=jallaTixActivityContent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.seekToStart(activity.seekTime);
        activity.dialogShowing = false;
    }
}
