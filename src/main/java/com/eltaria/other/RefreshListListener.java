/*
 * Handles a refresh response for one list type. On code 0 it resets the last indexes before
 * merging with the refresh flag set, and sets the limit to the received item count rather than the
 * server count. It then tells and clears the queued listeners.
 */
package com.eltaria.other;

import com.eltaria.DianJinPlatform;
import com.eltaria.webservice.WebServiceListener;

import java.util.List;

final class RefreshListListener extends WebServiceListener {

	final int listType;

	RefreshListListener(int type) {
		super();
		this.listType = type;
	}

	public final void handleRefresh(int responseCode,
			OfferListParser params) {
		Logger.debug("refreshList onResponse code=" + responseCode
				+ "---listType=" + listType);
		if (responseCode == 0) {
			AppListDataHandler.resetLastIndexes();
			List list = params.getItems();
			AppListDataHandler.mergeList(listType, list, true);
			DownloadQueue.setLimit(listType, list.size());
			DownloadQueue.refreshInstallStates(DianJinPlatform.sContext);
		}

		for (WebServiceListener listener : (List<WebServiceListener>) AppListDataHandler.getListByType(listType)) {
			listener.onResponse(responseCode, params);
		}
		// The refreshing flag is cleared whatever the response code, after the listeners have run.
		AppListDataHandler.refreshing = false;
		AppListDataHandler.getListByType(listType).clear();
	}

	@Override
	public final void onResponse(int responseCode,
			Object result) {
		handleRefresh(responseCode, (OfferListParser) result);
	}

}
