package com.telvitia.android.common.system;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/** Whether the app holds the permissions the SDK uses. */
public final class Permissions {
	private static boolean has(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasInternet(Context context) {
		return has(context, Manifest.permission.INTERNET);
	}

	public static boolean hasNetworkState(Context context) {
		return has(context, Manifest.permission.ACCESS_NETWORK_STATE);
	}

	public static boolean hasReadPhoneState(Context context) {
		return has(context, Manifest.permission.READ_PHONE_STATE);
	}

	public static boolean hasWifiState(Context context) {
		return has(context, Manifest.permission.ACCESS_WIFI_STATE);
	}

	public static boolean hasWriteExternalStorage(Context context) {
		return has(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** Whether the app may put windows over other apps. */
	public static boolean canDrawOverlays(Context context) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(context)
				: has(context, Manifest.permission.SYSTEM_ALERT_WINDOW);
	}
}
