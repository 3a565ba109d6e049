/*
 * Switches the contact screen to the all-contacts tab. It marks the name bar selected, clears the
 * other bar's background and saves tab 1 under select_bar so later loads restore it. It then
 * clears the search field and shows allContacts.
 */
package com.calrovio.call.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.calrovio.call.R;

final class ContactAllTabListener implements View.OnClickListener {

	final ContactActivity activity;

	ContactAllTabListener(final ContactActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.selectedTab = 1;
		activity.sortByNameView.setSelected(true);
		activity.sortByNameView
				.setBackgroundResource(R.drawable.wl_contact_bar_bg_first);
		activity.sortByPhoneView.setSelected(false);
		activity.sortByPhoneView.setBackgroundDrawable(null);
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putInt("select_bar", 1);
		editor.commit();
		// When the field held text, clearing it fires ContactSearchWatcher with an empty keyword,
		// which outdates searches still running.
		activity.searchEdit.getText().clear();
		activity.showContacts(activity.allContacts);
	}
}
