/*
 * Runnable that shows a VideoPlayer in a translucent full-screen dialog stored on the owning
 * manager, attaches the dismiss handler, reports the video entrance and then starts playback.
 */
package com.calrovio.call.dmwall.data;

import android.app.Dialog;

import com.calrovio.call.dmwall.ad.overlay.VideoPlayer;

final class ShowViewTask implements Runnable {
    final VideoPlayer view;
    final VideoWallManager owner;
    ShowViewTask(VideoWallManager owner, VideoPlayer videoView) {
        this.owner = owner;
        view = videoView;
    }

    @Override
    public final void run() {
        // Creating and showing a Dialog must happen on the UI thread, so this task is meant to be
        // posted there.
        owner.dialog = new Dialog(owner.context,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        owner.dialog.setContentView(view); // 全屏显示的view
        owner.dialog.show();
        // A non-cancelable dialog ignores the back key, so it closes only through dismiss, which
        // then runs DismissListener.
        owner.dialog.setCancelable(false);
        owner.dialog.setOnDismissListener(new DismissListener(this));
        // The entrance is reported before playback starts.
        owner.reportVideoEntrance();

        view.start();
    }
}
