/*
 * A long press vibrates for 20 ms and clears KeyboardActivity's dial field. Returning false leaves
 * the event unconsumed, so a normal click can still fire after the long press.
 */
package com.calrovio.call.ui;

import android.view.View;

final class KeyboardLongClickListener implements View.OnLongClickListener {

    final KeyboardActivity activity;

    KeyboardLongClickListener(KeyboardActivity keyboardActivity) {
        this.activity = keyboardActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.vibrator.vibrate(20);
        activity.addressText.setText(null);
        return false;
    }
}
