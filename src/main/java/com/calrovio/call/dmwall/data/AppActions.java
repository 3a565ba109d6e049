package com.calrovio.call.dmwall.data;

/** Hears what the offer wall view does. */
interface AppActions {
	void onReload(OfferWallView view);

	void onWallPresented(OfferWallView view);

	void onWallClosed(OfferWallView view);
}
