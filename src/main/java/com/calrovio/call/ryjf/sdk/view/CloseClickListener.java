/*
 * Closes the DetailActivity it was built with when the title bar's back button is tapped.
 */
package com.calrovio.call.ryjf.sdk.view;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final DetailActivity activity;

	CloseClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
