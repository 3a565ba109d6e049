package com.calrovio.call.dmwall.ad.overlay;

import android.view.View;
import android.widget.ImageButton;

/** The close button: the player is told the user wants to skip the video. */
final class HiddenCloseListener implements View.OnClickListener {
	final AdOverlay overlay;
	final ImageButton button;

	HiddenCloseListener(AdOverlay overlay, ImageButton button) {
		this.overlay = overlay;
		this.button = button;
	}

	@Override
	public final void onClick(View view) {
		if (overlay.listener != null) {
			overlay.listener.onAdSkipped();
		}
	}
}
