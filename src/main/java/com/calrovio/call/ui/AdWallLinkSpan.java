/*
 * Clickable text span that opens the ad wall list when tapped, building the intent from the
 * check-in screen's context and starting it from that activity.
 */
package com.calrovio.call.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

final class AdWallLinkSpan extends ClickableSpan {

	final CheckOfDayActivity activity;

	AdWallLinkSpan(final CheckOfDayActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View widget) {
		Intent intent = new Intent(this.activity.context,
				AdWallListActivity.class);
		this.activity.startActivity(intent);
	}
}
