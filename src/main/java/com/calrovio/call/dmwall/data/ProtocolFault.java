package com.calrovio.call.dmwall.data;

/** Hands the page no offer data, which it shows as its empty tip. */
final class ProtocolFault implements Runnable {
	final OfferWallView owner;

	ProtocolFault(OfferWallView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.webView.callJavascript(owner.initTemplateCallbackName + "(null)");
	}
}
