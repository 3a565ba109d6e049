/*
 * Runnable that closes an offer wall: it clears the view's children, tells any listener, reports
 * wall_close, then has the data manager close the wall.
 */
package com.calrovio.call.dmwall.data;

final class CloseWallTask implements Runnable {

	final OfferWallView offerWallView;

	CloseWallTask(OfferWallView offerWallView) {
		this.offerWallView = offerWallView;
	}

	@Override
	public final void run() {
		offerWallView.removeAllViews();
		if (null != offerWallView.listener) {
			offerWallView.listener.onWallClosed(offerWallView);
		}
		offerWallView.reporter.reportSecondary("wall_close", null, null);
		offerWallView.dataManager.closeWall();
	}
}
