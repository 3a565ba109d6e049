/*
 * Runnable that sets ContactActivity's floating letter view to GONE when it runs; because it
 * changes a view, it must run on the UI thread.
 */
package com.calrovio.call.ui;

import android.view.View;

final class HideViewRunnable implements Runnable {

    final ContactActivity activity;

    HideViewRunnable(ContactActivity contactActivity) {
        this.activity = contactActivity;
    }

    @Override
    public void run() {
        activity.floatingLetterView.setVisibility(View.GONE);
    }
}
