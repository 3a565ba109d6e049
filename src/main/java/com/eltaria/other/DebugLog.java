package com.eltaria.other;

/**
 * The network watcher's debug lines, written through Logger.
 */
public class DebugLog {
	public static void log(String msg) {
		Logger.debug("ReceiverHost", msg);
	}
}
