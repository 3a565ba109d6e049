package com.calrovio.call.services;

import android.database.ContentObserver;
import android.os.Handler;

final class ContactObserver extends ContentObserver {
	final CallService service;
    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public ContactObserver(CallService service,Handler handler) {
        super(handler);
        this.service = service;
    }
 

    public final void onChange(boolean selfChange)
    {
        super.onChange(selfChange);
        new Thread(new ContactChangeRunnable(this)).start();
    }
}
