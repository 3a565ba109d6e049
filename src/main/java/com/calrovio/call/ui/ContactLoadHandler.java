/*
 * Handler bound to the looper passed in. On message 0 it starts a new thread running
 * ContactLoadTask, which reads and writes this handler's activity fields; every other message code
 * is ignored.
 */
package com.calrovio.call.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ContactLoadHandler extends Handler {

    final ContactActivity activity;

    private ContactActivity cA;

    public ContactLoadHandler(ContactActivity contactActivity, Looper looper, ContactActivity context) {
        super(looper);
        this.activity = contactActivity;
        this.cA = context;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                new Thread(new ContactLoadTask(this)).start();
                break;
            default:
                break;
        }
    }
}
