package com.calrovio.call.dmwall.data;

/** Closes the page's appeal form. */
final class CloseAppealTask implements Runnable {
	final OfferWallView owner;

	CloseAppealTask(OfferWallView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.webView.callJavascript("closeAppeal()");
	}
}
