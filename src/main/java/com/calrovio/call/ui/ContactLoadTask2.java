package com.calrovio.call.ui;

final class ContactLoadTask2 implements Runnable {

	final ContactActivity activity;

	ContactLoadTask2(final ContactActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Refreshes only the starred contacts, then hands display to letterHandler.
		activity.starredContacts = activity.contactCache.getContacts(
				activity.context.getContentResolver(), 2);
		activity.letterHandler.post(activity.displayUpdater);
	}
}
