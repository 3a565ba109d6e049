/*
 * Handles the result of an add-wall submission; a true result posts SubmitToastRunnable to the UI
 * thread of the host's Activity.
 */
package com.calrovio.call.dmwall.data;

import android.app.Activity;

final class SubmitCallback implements com.calrovio.call.dmwall.data.ImpResultListener {

    final WallDataBase owner;

    SubmitCallback(WallDataBase db) {
        owner = db;
    }

    @Override
    public final void onResult(Boolean result) {
        // The host's context must be an Activity, otherwise the cast fails.
        if (result) {
            ((Activity)owner.host.getContext())
                    .runOnUiThread(new SubmitToastRunnable(this));
        }
    }
}
