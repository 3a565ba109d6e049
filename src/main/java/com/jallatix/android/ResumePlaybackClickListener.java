/*
 * Handles the warning dialog's negative button: dismisses it, resumes playback from the saved
 * seekTime and clears dialogShowing so onResume may start playback again.
 */
package com.jallatix.android;

import android.content.DialogInterface;

final class ResumePlaybackClickListener implements DialogInterface.OnClickListener {
    final JallaTixActivityContent activity;

    ResumePlaybackClickListener(JallaTixActivityContent jallaTixActivityContent) {
        activity=jallaTixActivityContent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.seekToStart(activity.seekTime);
        activity.dialogShowing = false;
    }
}
