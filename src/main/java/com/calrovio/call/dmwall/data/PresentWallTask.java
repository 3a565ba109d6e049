/*
 * Runnable that shows an offer wall: it stores the ad list on the view, calls the view's
 * init-template JavaScript callback with the processed offer content, redraws, reports
 * wall_present, and notifies the wall listener and then the add-wall listener.
 */
package com.calrovio.call.dmwall.data;

import java.util.ArrayList;

final class PresentWallTask implements Runnable {

	final OfferWallView offerWallView;
	final ArrayList list;
	final String content;

	PresentWallTask(OfferWallView offerWallView, ArrayList list, String content) {
		this.offerWallView = offerWallView;
		this.list = list;
		this.content = content;
	}

	@Override public final void run() {
		// The list is stored before the script runs, and the add-wall listener hears of success
		// last.
		offerWallView.adList = list;
		// Builds a call of the form name(content), where name is initTemplateCallbackName and
		// content is the output of processOfferData.
		offerWallView.webView.callJavascript(String.format(offerWallView.initTemplateCallbackName + "(%s)",
				offerWallView.processOfferData(content)));
		offerWallView.webView.invalidate();
		offerWallView.reporter.reportSecondary("wall_present", null, null);
		if (null != offerWallView.listener) {
			offerWallView.listener.onWallPresented(offerWallView);
		}
		if (offerWallView.dataManager.getAddWallListener() != null) offerWallView.dataManager.getAddWallListener().onAddWallSucess();
	}
}
