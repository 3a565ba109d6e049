/*
 * Handles the response to an append-style list load for one list type. On code 0 it merges the
 * items without the refresh flag, sets the download limit to the server's count and refreshes
 * install states. On any other code it resets the last indexes.
 */
package com.eltaria.other;

import com.eltaria.DianJinPlatform;
import com.eltaria.webservice.WebServiceListener;

import java.util.List;

final class AppListListener extends WebServiceListener {

	final int listType;

	AppListListener(int type) {
		super();
		this.listType = type;
	}

	public final void handleAppList(int responseCode,
			OfferListParser params) {

		if (responseCode == 0) {
			Logger.debug("AppListDataHandler", "getAppList--onResponse---responseCode="
					+ responseCode);
			List list = params.getItems();
			AppListDataHandler.mergeList(listType, list, false);
			DownloadQueue.setLimit(listType, params.getCount());
			DownloadQueue.refreshInstallStates(DianJinPlatform.sContext);
		} else {
			AppListDataHandler.resetLastIndexes();
		}

		// Queued listeners are told on success and on failure alike, with the same parser.
		// Clearing the queue afterwards gives each waiting listener exactly one callback.
		for (WebServiceListener listener : (List<WebServiceListener>) AppListDataHandler.getListByType(listType)) {
			listener.onResponse(responseCode, params);
		}
		AppListDataHandler.getListByType(listType).clear();
	}

	@Override
	public final void onResponse(int responseCode, Object result) {
		handleAppList(responseCode, (OfferListParser) result);
	}
}
