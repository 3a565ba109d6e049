package com.calrovio.call.utils;

import android.content.Context;

/**
 * Whether a call can be placed now: the call goes through the server, so it needs the network.
 */
public final class CallPermissionUtils {

	public static boolean canCall(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}

	public static boolean hasPermission(Context context) {
		return canCall(context);
	}
}
