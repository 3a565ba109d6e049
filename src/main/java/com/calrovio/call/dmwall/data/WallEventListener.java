/*
 * Reacts to video-wall events for one offer wall view. On close it refreshes the web view and lets
 * the sensor choose screen orientation again; success and failure events are ignored.
 */
package com.calrovio.call.dmwall.data;

import android.app.Activity;
import android.content.pm.ActivityInfo;

final class WallEventListener implements OManager.AddVideoWallListener {

	final OfferWallView offerWallView;

	WallEventListener(OfferWallView offerWallView) {
		this.offerWallView = offerWallView;
	}

	@Override public final void onAddWallClose() {
		OfferWallView.LOGGER.logDebug("Close the video wall");
		offerWallView.refreshWebView();
		((Activity) offerWallView.context).setRequestedOrientation
				(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	@Override
	public final void onAddWallSucess() {
	}

	@Override
	public final void onAddWallFailed(OErrorInfo errorInfo) {
	}
}
