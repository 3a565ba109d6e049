package com.telvitia.android.core.meta;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's registration with the push service, from the manifest's meta-data:
 * TELVITIA_APPKEY, TELVITIA_APPSECRET and TELVITIA_CHANNEL.
 */
public final class AppInfo {
	public static String meta(Context context, String name) {
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object value = meta == null ? null : meta.get(name);
			return value == null ? "" : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isAvailable(Context context) {
		return getAppKey(context).length() > 0;
	}

	public static String getAppKey(Context context) {
		return meta(context, "TELVITIA_APPKEY");
	}

	public static String getChannel(Context context) {
		return meta(context, "TELVITIA_CHANNEL");
	}
}
