package com.calrovio.call.ui;

import android.view.View;

final class ContactLetterListener implements ResultCallback {

	final ContactActivity activity;

	ContactLetterListener(final ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final String letter) {
		int positon = -1;
		// Letters missing from letterIndexMap are ignored. Each hit reposts hideLetterTask 1500
		// ms later and cancels the pending one. sections is indexed by list position.
		if (activity.letterIndexMap.get(letter) != null) {
			positon = ((Integer) activity.letterIndexMap.get(letter)).intValue();

			activity.listView.setSelection(positon);
			activity.floatingLetterView.setText(activity.sections[positon]);
			activity.floatingLetterView.setVisibility(View.VISIBLE);
			activity.letterHandler.removeCallbacks(activity.hideLetterTask);
			activity.letterHandler.postDelayed(activity.hideLetterTask, 1500L);
		}
	}
}
