package com.telvitia.android.common.log;

import android.util.Log;

import java.util.Locale;

/** The SDK's log; messages with arguments are String.format patterns. */
public final class Logger {
	private static final String TAG = "TelvitiaSDK";

	static String format(String message, Object[] args) {
		return args == null || args.length == 0 ? message : String.format(Locale.US, message, args);
	}

	public static void error(String message, Object... args) {
		Log.e(TAG, format(message, args));
	}

	public static void debug(String message, Object... args) {
		Log.d(TAG, format(message, args));
	}

	public static void exception(Throwable t) {
		Log.e(TAG, "", t);
	}

	public static void d(Throwable t) {
		Log.d(TAG, "", t);
	}

	public static void d(String tag, String message, Object[] args) {
		Log.d(tag, format(message, args));
	}

	public static void e(String tag, String message, Object[] args) {
		Log.e(tag, format(message, args));
	}

	public static void e(Throwable t) {
		exception(t);
	}

	public static void i(String tag, String message, Object[] args) {
		Log.i(tag, format(message, args));
	}
}
