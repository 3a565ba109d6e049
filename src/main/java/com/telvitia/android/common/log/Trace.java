package com.telvitia.android.common.log;

/** Log of the push traffic (server answers and failures). */
public final class Trace {
	private static final String TAG = "TelvitiaTrace";

	public static void d(String message, Object[] args) {
		Logger.d(TAG, message, args);
	}

	public static void e(Throwable t) {
		Logger.e(t);
	}
}
