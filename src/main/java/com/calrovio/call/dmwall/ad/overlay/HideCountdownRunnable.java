package com.calrovio.call.dmwall.ad.overlay;

import android.view.View;

final class HideCountdownRunnable implements Runnable {
	final AdOverlay overlay;

	HideCountdownRunnable(AdOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public final void run() {
		overlay.countdownView.setVisibility(View.GONE);
	}
}
