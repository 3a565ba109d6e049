/*
 * Dialog button handler for KeyboardActivity that calls deleteAll on the activity's dialHelper for
 * whichever button it is attached to.
 */
package com.calrovio.call.ui;

import android.content.DialogInterface;

final class ClearDialogListener implements android.content.DialogInterface.OnClickListener {

    final KeyboardActivity activity;

    ClearDialogListener(KeyboardActivity keyboardActivity) {
        this.activity = keyboardActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialHelper.deleteAll();
    }
}
