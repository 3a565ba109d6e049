/*
 * Reacts to each change in the contact search field. An empty keyword outdates pending searches
 * and shows the full list for the current tab. Any other keyword starts a ContactSearchTask on a
 * new thread.
 */
package com.calrovio.call.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class ContactSearchWatcher implements TextWatcher {

	final ContactActivity activity;

	ContactSearchWatcher(final ContactActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(final Editable s) {
	}

	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int before) {
	}

	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		// Single quotes are removed and the text is trimmed, so input made only of quotes and
		// spaces counts as empty. For example, "O'Neil " becomes "ONeil".
		String keyword = activity.searchEdit.getText().toString().replace("'", "")
				.trim();
		try {
			if (keyword.equals("")) {
				// cancelAll bumps the generation, so searches already running drop their results
				// instead of replacing this list.
				ContactSearchTask.cancelAll();
				if (activity.selectedTab == 1) {
					activity.showContacts(activity.allContacts);
				} else {
					activity.showContacts(activity.starredContacts);
				}
			} else {
				// Each change starts its own thread, and only the newest task's results are shown.
				new Thread(new ContactSearchTask(this, keyword)).start();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
