/*
 * Runs on the Timer thread and only posts mUpdateResults to the activity's Handler, so the overlay
 * text changes on the handler's thread.
 */
package com.jallatix.android;

import java.util.TimerTask;

final class ProgressUpdateTask extends TimerTask {
    final JallaTixActivityContent activity;

    ProgressUpdateTask(JallaTixActivityContent jallaTixActivityContent) {
        super();
        activity=jallaTixActivityContent;
    }

    @Override
    public void run() {
        activity.mHandler.post(activity.mUpdateResults);
    }
}
