package com.telvitia.android.config.app;

import android.content.Context;
import android.util.Log;

import com.telvitia.android.core.meta.AppInfo;
import com.telvitia.android.push.DJPushManager;

/** The push SDK's settings: key and secret from the manifest (see AppInfo). */
public final class AppConfig {
	public static String getAppKey(Context context) {
		return AppInfo.getAppKey(context);
	}

	public static String getAppSecret(Context context) {
		return AppInfo.meta(context, "TELVITIA_APPSECRET");
	}

	/** Debug mode (the first poll after 10 s, then every 20 min) is on with "adb shell setprop log.tag.TelvitiaSDK DEBUG". */
	public static boolean isDebugMode() {
		return Log.isLoggable(DJPushManager.TAG, Log.DEBUG);
	}
}
