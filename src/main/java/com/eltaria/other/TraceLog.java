package com.eltaria.other;

/**
 * The analytics' trace lines, written through Logger.
 */
public class TraceLog {
	public static void log(String msg) {
		Logger.debug("SessionAgent", msg);
	}

	public static void log(String tag, String msg) {
		Logger.debug("SessionAgent", tag + ": " + msg);
	}
}
