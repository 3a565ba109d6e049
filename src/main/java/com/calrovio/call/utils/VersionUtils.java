package com.calrovio.call.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version from its package; the class names the caller for the log.
 */
public final class VersionUtils {

	private static PackageInfo info(Context context, Class caller) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			android.util.Log.w(caller.getSimpleName(), "no package info", e);
			return null;
		}
	}

	public static int getVersionCode(Context context, Class caller) {
		PackageInfo info = info(context, caller);
		return info == null ? 0 : info.versionCode;
	}

	public static int versionCode(Context context, Class caller) {
		return getVersionCode(context, caller);
	}

	public static String getVersionName(Context context, Class caller) {
		PackageInfo info = info(context, caller);
		return info == null ? "" : info.versionName;
	}
}
