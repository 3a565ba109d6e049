package com.calrovio.call.dmwall.ad.overlay;

import android.view.View;
import android.widget.TextView;

/** Takes the cache hint away once it has been read. */
final class MessageDispatcher implements Runnable {
	final AdOverlay overlay;
	final TextView hint;

	MessageDispatcher(AdOverlay overlay, TextView hint) {
		this.overlay = overlay;
		this.hint = hint;
	}

	@Override
	public final void run() {
		hint.setVisibility(View.GONE);
	}
}
