/*
 * Restores the saved tab and highlights its bar on the UI thread. It then loads all and starred
 * contacts through contactCache and posts displayUpdater to letterHandler to show them.
 */
package com.calrovio.call.ui;

import com.calrovio.call.R;

final class ContactInitTask implements Runnable {

	final ContactActivity activity;

	ContactInitTask(final ContactActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.selectedTab = activity.prefs.getInt("select_bar", 1);

		// View changes go through runOnUiThread. Tab 1 highlights the name bar, and any other
		// value highlights the phone bar.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.selectedTab == 1) {
					activity.sortByNameView.setSelected(true);
					activity.sortByNameView
							.setBackgroundResource(R.drawable.wl_contact_bar_bg_first);
				} else {
					activity.sortByPhoneView.setSelected(true);
					activity.sortByPhoneView
							.setBackgroundResource(R.drawable.wl_contact_bar_bg_last);
				}
			}
		});

		// Type 1 fills allContacts and type 2 fills starredContacts. Both are assigned before
		// displayUpdater is posted, so it sees the new lists.
		activity.allContacts = activity.contactCache.getContacts(activity.context.getContentResolver(),
				1);
		this.activity.starredContacts = activity.contactCache.getContacts(
				activity.context.getContentResolver(), 2);

		activity.letterHandler.post(activity.displayUpdater);
	}
}
