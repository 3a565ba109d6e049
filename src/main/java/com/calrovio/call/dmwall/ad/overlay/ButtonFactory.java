package com.calrovio.call.dmwall.ad.overlay;

/** Sets the progress bar to percent. */
final class ButtonFactory implements Runnable {
	final AdOverlay overlay;
	final int percent;

	ButtonFactory(AdOverlay overlay, int percent) {
		this.overlay = overlay;
		this.percent = percent;
	}

	@Override
	public final void run() {
		overlay.createProgressBar(percent).requestLayout();
	}
}
