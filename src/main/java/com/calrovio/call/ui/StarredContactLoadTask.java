/*
 * Queries starred contacts (type 2) again through contactCache and posts displayUpdater to
 * letterHandler, so the list is redrawn on that handler's thread.
 */
package com.calrovio.call.ui;

final class StarredContactLoadTask implements Runnable {

	final ContactActivity activity;

	StarredContactLoadTask(final ContactActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.starredContacts = activity.contactCache.getContacts(
				activity.context.getContentResolver(), 2);
		activity.letterHandler.post(activity.displayUpdater);
	}
}
