package com.calrovio.call.dmwall.data;

/** Opens the page's appeal form through the callback it named. */
final class WebClient implements Runnable {
	final OfferWallView owner;

	WebClient(OfferWallView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.webView.callJavascript(owner.appealCallbackName + "()");
	}
}
