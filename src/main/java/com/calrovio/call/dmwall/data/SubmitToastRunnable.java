/*
 * Shows a short toast confirming a successful submission, reaching the host context through
 * SubmitCallback and its WallDataBase.
 */
package com.calrovio.call.dmwall.data;

import android.widget.Toast;

final class SubmitToastRunnable implements Runnable {

    private final SubmitCallback owner;

    SubmitToastRunnable(SubmitCallback callback) {
        owner = callback;
    }

    @Override
    public final void run() {
        Toast.makeText(owner.owner.host.getContext(), "提交成功",
                Toast.LENGTH_SHORT).show();
    }
}
