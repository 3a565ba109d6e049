/*
 * Shows whatever searchResults currently holds, such as the list that ContactSearchTask stores
 * there after a search.
 */
package com.calrovio.call.ui;

final class ContactReloadTask implements Runnable {

	final ContactActivity activity;

	ContactReloadTask(final ContactActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.showContacts(activity.searchResults);
	}
}
