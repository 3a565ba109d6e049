/*
 * Small helpers around system services: the default display, whether HTTP should go through the
 * carrier proxy, and a code for the current screen rotation.
 */
package com.eltaria.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.view.Display;
import android.view.WindowManager;

public final class SystemInfoUtil {

	public static final Display getDisplay(Context context) {
		WindowManager WM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display Display = WM.getDefaultDisplay();
		return Display;
	}

	public static boolean isMobileProxy(Context context) {
		boolean isProxy;
		String proxyHost = Proxy.getDefaultHost();
		int proxyPort = Proxy.getDefaultPort();
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// With no active network the type falls back to 0, which equals TYPE_MOBILE, so the proxy
		// host and port alone decide the result.
		int type = activeNetInfo == null ? 0 : activeNetInfo.getType();
		if (type == ConnectivityManager.TYPE_MOBILE && proxyHost != null && proxyPort != -1)
			isProxy = true;
		else
			isProxy = false;
		return isProxy;
	}

	public static String getOrientationCode(Context context) {
		WindowManager WM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display Display = WM.getDefaultDisplay();
		// Rotation 0 or 2, that is 0 or 180 degrees from natural, gives "1"; any other rotation
		// gives "2".
		if (Display.getOrientation() == 0 || Display.getOrientation() == 2)
			return "1";
		else
			return "2";
	}

}
