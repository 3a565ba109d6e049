/*
 * Keeps per-type state for paged app list loading: listener lists for types 1, 2 and all others,
 * plus a high-water index for types 1, 2 and 0. loadAppList records a listener and starts a
 * request task only for pages past the mark. refreshList restarts from index 0 with a single
 * listener. mergeList folds fetched items into DownloadQueue's list for the type. All state is
 * static and shared by every caller.
 */
package com.eltaria.other;

import com.eltaria.webservice.WebServiceListener;

import java.util.ArrayList;
import java.util.List;

public class AppListDataHandler {

	/**
	 * Holds start+count of the last request issued for each type; -1 means nothing has been
	 * requested yet.
	 */
	private static int lastIndexType1 = -1;
	private static int lastIndexType2 = -1;
	private static int lastIndexType0 = -1;

	/**
	 * These lists hold WebServiceListener objects, not app entries; getListByType maps types 1 and
	 * 2 directly and any other type to newList.
	 */
	public static List appList = new ArrayList();
	public static List hotList = new ArrayList();
	public static List newList = new ArrayList();

	static boolean refreshing = false;

	public static List getListByType(int listType) {
		List list = null;
		if (listType == 1) {
			list = appList;
		} else if (listType == 2) {
			list = hotList;
		} else
			list = newList;

		return list;
	}

	private static void setLastIndex(int listType, int index) {
		if (listType == 1) {
			lastIndexType1 = index;
		} else if (listType == 2) {
			lastIndexType2 = index;
		} else if (listType == 0) {
			lastIndexType0 = index;
		}
	}

	public static synchronized void loadAppList(int startIndex, int count,
			int listType, WebServiceListener webServiceListener) {

		if (listType == 1) {
			appList.add(webServiceListener);
		} else if (listType == 2) {
			hotList.add(webServiceListener);
		} else {
			newList.add(webServiceListener);
		}
		Logger.log("AppListDataHandler",
				"getAppList----startIndex=" + startIndex + "---getLastIndex="
						+ getLastIndex(listType) + "---listType=" + listType);

		// Skips pages already covered. After a call with start 0 and count 20 the mark is 20, so a
		// later start of 10 is skipped, while a start of 20 requests and moves the mark to 40.
		// Types other than 0-2 always read -1, so they request whenever start is at least -1.
		if (startIndex >= getLastIndex(listType)) {

			Logger.log("AppListDataHandler",
					"startIndex >= getLastCount(listType)");
			setLastIndex(listType, startIndex + count);
			// 发起请求
			RequestExecutor
					.execute(new AppListRequestTask(listType, startIndex, count,
							new AppListListener(listType)

					));
		} else {
			Logger.log("getAppList NO NEED request");
		}

	}

	public static void refreshList(int count, int listType,
			WebServiceListener webServiceListener) {
		Logger.log("refreshList---listType" + listType);
		getListByType(listType).clear();
		getListByType(listType).add(webServiceListener);
		// refreshing is set here and never cleared in this class; until other code resets it,
		// later calls only swap the listener.
		if (!refreshing) {
			refreshing = true;
			RequestExecutor.execute(new AppListRequestTask(listType, 0, count,
					new RefreshListListener(listType)));
		}
	}

	/**
	 * With newOnly, the list keeps only incoming items that equal nothing it held before: [A,B]
	 * merged with [B,C] becomes [C].
	 */
	public static void mergeList(int listType, List list, boolean newOnly) {

		if (newOnly) {
			List orilist = DownloadQueue.getList(listType);
			List temp = new ArrayList();
			temp.addAll(orilist);
			orilist.addAll(list);
			orilist.removeAll(temp);
		} else {
			DownloadQueue.getList(listType).addAll(list);
		}
	}

	public static boolean isActivated(AppInfo item) {
		return item.getActivationTime() != 0;
	}

	private static int getLastIndex(int listType) {
		int lastIndex = -1;
		if (listType == 1) {
			lastIndex = lastIndexType1;
		} else if (listType == 2) {
			lastIndex = lastIndexType2;
		} else if (listType == 0) {
			lastIndex = lastIndexType0;
		}
		return lastIndex;
	}

	static void resetLastIndexes() {
		lastIndexType1 = -1;
		lastIndexType2 = -1;
		lastIndexType0 = -1;
	}
}
