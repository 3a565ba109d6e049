/*
 * Confirm handler for the no-video dialog; when the dialog was built with showConfirm set, it
 * requests the add wall through the manager's stored addWallListener.
 */
package com.calrovio.call.dmwall.data;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    final NoVideoDialogRunnable task;

    ConfirmClickListener(NoVideoDialogRunnable runnable) {
        task = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        if (task.showConfirm) {
            task.wall.requestAddWall(task.wall.addWallListener);
        }
    }
}
