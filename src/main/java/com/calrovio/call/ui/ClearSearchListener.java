package com.calrovio.call.ui;

import android.view.View;

/** Empties the contact search field. */
final class ClearSearchListener implements View.OnClickListener {
	final ContactActivity activity;

	ClearSearchListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.searchEdit.getText().clear();
	}
}
