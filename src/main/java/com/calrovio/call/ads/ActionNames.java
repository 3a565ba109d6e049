package com.calrovio.call.ads;

import android.content.Context;

public final class ActionNames {

	private ActionNames() {
	}

	/** The broadcast action of the download states of one ad unit. */
	public static String getActionName(Context context, String adUnitId) {
		return context.getPackageName() + ".immob.DOWNLOAD_STATE" + (adUnitId == null ? "" : adUnitId);
	}
}
