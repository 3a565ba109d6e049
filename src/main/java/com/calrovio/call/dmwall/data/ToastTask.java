/*
 * Runnable that shows a long Toast with the given message using the owning manager's context.
 */
package com.calrovio.call.dmwall.data;

import android.widget.Toast;

final class ToastTask implements Runnable {
    final VideoWallManager owner;
    final String message;
    ToastTask(VideoWallManager owner, String message) {
        this.owner = owner;
        this.message = message;
    }  
    @Override
    public final void run() {
        // Toast needs a thread with a Looper, so this is run on the UI thread.
        Toast.makeText(owner.context,message,Toast.LENGTH_LONG).show();
    }
}
