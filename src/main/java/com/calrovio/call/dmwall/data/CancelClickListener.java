/*
 * Cancel handler for the no-video dialog; the click does nothing beyond the dialog's own
 * dismissal.
 */
package com.calrovio.call.dmwall.data;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final NoVideoDialogRunnable task;

    CancelClickListener(NoVideoDialogRunnable runnable) {
        task = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
