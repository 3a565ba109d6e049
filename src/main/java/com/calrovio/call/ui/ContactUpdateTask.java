/*
 * Deletes the contact whose id is stored under the id key of the given ContentValues, through the
 * activity's deleteContact.
 */
package com.calrovio.call.ui;

import android.content.ContentValues;

final class ContactUpdateTask implements Runnable {

	final ContactActivity activity;

	private final ContentValues values;

	ContactUpdateTask(final ContactActivity activity,
			final ContentValues values) {
		this.activity = activity;
		this.values = values;
	}

	@Override
	public void run() {
		this.activity.deleteContact(this.values.getAsLong("id"));
	}
}
