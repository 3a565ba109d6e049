/*
 * Re-reads the saved tab from select_bar, defaulting to 1. It shows allContacts for tab 1 and
 * starredContacts for any other value.
 */
package com.calrovio.call.ui;

final class ContactBarRestorer implements Runnable {

	final ContactActivity activity;

	ContactBarRestorer(final ContactActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.selectedTab = activity.prefs.getInt("select_bar", 1);
		if (activity.selectedTab == 1) {
			activity.showContacts(activity.allContacts);
		} else {
			activity.showContacts(activity.starredContacts);
		}
	}
}
