package com.eltaria.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network as the requests report it: its type (ConnectivityManager.TYPE_*), or -1
 * when there is none.
 */
public class NetworkUtils {

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected() ? info : null;
	}

	public static int getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info == null ? -1 : info.getType();
	}

	public static boolean isNetworkAvailable(Context context) {
		return activeNetwork(context) != null;
	}

	public static boolean isWifiConnected(Context context) {
		return getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
	}
}
