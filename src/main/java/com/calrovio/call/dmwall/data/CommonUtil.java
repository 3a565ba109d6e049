package com.calrovio.call.dmwall.data;

import android.content.Context;
import android.provider.Settings;

public class CommonUtil {
	static Logger logger = new Logger(CommonUtil.class.getSimpleName());

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/** The device's Android id, or "" when it has none. */
	static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
