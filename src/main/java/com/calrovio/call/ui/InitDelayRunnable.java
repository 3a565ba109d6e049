/*
 * Opens MainTabActivity from InitActivity, then finishes the init screen so it is removed from the
 * back stack. overridePendingTransition runs right after startActivity and finish, so the change
 * between screens uses fade animations.
 */
package com.calrovio.call.ui;

import android.content.Intent;

final class InitDelayRunnable implements Runnable {

    final InitActivity activity;

    InitDelayRunnable(InitActivity initActivity) {
        this.activity = initActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainTabActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
