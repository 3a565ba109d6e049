package com.calrovio.call.ads;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * The ad SDK's logger; the web view uses the log* names, the lm classes the short ones.
 */
public final class LogUtil {
	private static final String TAG = "immob";

	private LogUtil() {
	}

	public static void logD(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logI(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void logW(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void logException(Exception e) {
		Log.e(TAG, "", e);
	}

	public static void showMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void log(String tag, String msg) {
		logD(tag, msg);
	}

	public static void debug(String tag, String msg) {
		logD(tag, msg);
	}

	public static void info(String tag, String msg) {
		logI(tag, msg);
	}

	public static void warn(String tag, String msg) {
		logW(tag, msg);
	}

	public static void error(Exception e) {
		logException(e);
	}
}
