package com.calrovio.call.dmwall.ad.overlay;

import android.view.View;
import android.widget.ImageButton;

final class ShowHiddenCloseRunnable implements Runnable {
	final AdOverlay overlay;
	final ImageButton button;

	ShowHiddenCloseRunnable(AdOverlay overlay, ImageButton button) {
		this.overlay = overlay;
		this.button = button;
	}

	@Override
	public final void run() {
		button.setVisibility(View.VISIBLE);
	}
}
