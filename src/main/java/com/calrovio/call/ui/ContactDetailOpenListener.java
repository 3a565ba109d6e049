/*
 * Opens ContactDetailActivity for a tapped contact row.
 */
package com.calrovio.call.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ContactDetailOpenListener implements AdapterView.OnItemClickListener {

	final ContactActivity activity;

	ContactDetailOpenListener(final ContactActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		// Each row is cast to ContentValues, so the list's adapter must hold ContentValues. The
		// row's id, name and starred entries become intent extras of the same names.
		ContentValues values = (ContentValues) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(activity, ContactDetailActivity.class);
		intent.putExtra("id", values.getAsInteger("id"));
		intent.putExtra("name", values.getAsString("name"));
		intent.putExtra("starred", values.getAsInteger("starred"));
		activity.startActivity(intent);
	}
}
