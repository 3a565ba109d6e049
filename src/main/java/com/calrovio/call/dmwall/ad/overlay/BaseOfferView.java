package com.calrovio.call.dmwall.ad.overlay;

import android.text.SpannableStringBuilder;
import android.view.View;

/** Shows a countdown text. */
final class BaseOfferView implements Runnable {
	final AdOverlay overlay;
	final SpannableStringBuilder text;

	BaseOfferView(AdOverlay overlay, SpannableStringBuilder text) {
		this.overlay = overlay;
		this.text = text;
	}

	@Override
	public final void run() {
		overlay.countdownView.setText(text);
		overlay.countdownView.setVisibility(View.VISIBLE);
	}
}
