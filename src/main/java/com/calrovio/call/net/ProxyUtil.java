package com.calrovio.call.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

/**
 * Reads the proxy the system sets for the mobile network (wap access points); wifi goes direct.
 */
public final class ProxyUtil {

	/** The system proxy, or null when none is set. */
	public static ProxyInfo getProxy(Context context) {
		if (context == null) {
			return null;
		}
		String host = Proxy.getDefaultHost();
		if (TextUtils.isEmpty(host)) {
			return null;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		boolean mobile = info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
		return new ProxyInfo(host, Proxy.getDefaultPort(), mobile);
	}
}
