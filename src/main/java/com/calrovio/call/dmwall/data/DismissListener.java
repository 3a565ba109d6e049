/*
 * Dialog dismiss handler for the full-screen video: it closes the owning manager's video wall and
 * then notifies that manager's listener, if one is set.
 */
package com.calrovio.call.dmwall.data;

import android.content.DialogInterface;

final class DismissListener implements android.content.DialogInterface.OnDismissListener {
    final ShowViewTask task;
    DismissListener(ShowViewTask task) {
        this.task = task;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // This runs before the listener is told, so the listener sees the wall already closed.
        task.owner.closeVideoWall();
        if (task.owner.listener != null) {
            task.owner.listener.onAddWallClose();
        }
    }
}
