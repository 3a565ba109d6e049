package com.calrovio.call.dmwall.data;

import android.widget.Toast;

/** Shows the message of the page's toast navigation. */
final class ViewState implements Runnable {
	final OfferWallView owner;
	final String message;

	ViewState(OfferWallView owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
	}
}
