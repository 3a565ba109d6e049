/*
 * Switches to the starred tab in the same way as ContactAllTabListener: the phone bar is selected,
 * select_bar is saved as 2 and the search is cleared. Unlike the all tab, it queries starred
 * contacts again through contactCache before showing them.
 */
package com.calrovio.call.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.calrovio.call.R;

final class ContactStarredTabListener implements View.OnClickListener {

	final ContactActivity activity;

	ContactStarredTabListener(final ContactActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View v) {
		activity.selectedTab = 2;
		activity.sortByPhoneView.setSelected(true);
		activity.sortByPhoneView
				.setBackgroundResource(R.drawable.wl_contact_bar_bg_last);
		activity.sortByNameView.setSelected(false);
		activity.sortByNameView.setBackgroundDrawable(null);
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putInt("select_bar", 2);
		editor.commit();
		activity.searchEdit.getText().clear();
		// The query runs on the click's thread each time this tab is picked.
		activity.starredContacts = activity.contactCache.getContacts(
				activity.context.getContentResolver(), 2);
		activity.showContacts(activity.starredContacts);
	}
}
