/*
 * Handles a click on the overlay's close button by switching its image to the not-selected icon
 * and logging the click. It then reports the ad as skipped to the overlay's listener, if one is
 * set.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.view.View;
import android.widget.ImageButton;

final class CloseButtonListener implements View.OnClickListener {
	final AdOverlay controls;
	final ImageButton closeButton;

	CloseButtonListener(AdOverlay overlay, ImageButton button) {
		controls = overlay;
		closeButton = button;
	}

	@Override
	public final void onClick(View view) {
		controls.applyButtonIcon(closeButton, "o_video_close_not_selected.png");
		AdOverlay.logger.logDebug("You click the close button...");
		if (controls.listener != null) {
			controls.listener.onAdSkipped();
		}
	}
}
