package com.calrovio.call.ryjf.sdk.util;

import android.content.Context;

public final class NetworkChecker {

	private NetworkChecker() {
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		if (packageName == null || packageName.equals("")) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isInstalled(Context context, String packageName) {
		return isAppInstalled(context, packageName);
	}
}
