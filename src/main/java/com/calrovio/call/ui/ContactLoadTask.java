/*
 * On a worker thread, loads the all-contacts list and the starred list from the activity's contact
 * cache, then posts displayUpdater to letterHandler so the display update runs on that handler's
 * thread.
 */
package com.calrovio.call.ui;

final class ContactLoadTask implements Runnable {

    final ContactLoadHandler handler;

    ContactLoadTask(ContactLoadHandler contactLoadHandler) {
        this.handler = contactLoadHandler;
    }

    @Override
    public void run() {
        handler.activity.allContacts = handler.activity.contactCache.getContacts(
                handler.activity.context.getContentResolver(), 1);
        handler.activity.starredContacts = handler.activity.contactCache.getContacts(
                handler.activity.context.getContentResolver(), 2);
        handler.activity.letterHandler.post(handler.activity.displayUpdater);
    }
}
