/*
 * Logger whose methods all discard their input, so log calls elsewhere produce no output. Each
 * Tagged variant ignores its tag and forwards to the untagged method of the same level.
 */
package com.calrovio.call.dmwall.data;

/**
 * Central logging place; all output is disabled, so every method is a no-op.
 */
public class Logger {
	private static final boolean verbose = false;

	public static final String tag = "XXRYMSDK";

	/**
	 * Stored by the constructor and not read by any method here.
	 */
	private String loggerName;

	public Logger(String loggerName) {
		this.loggerName = loggerName;
	}

	/**
	 * Takes no action, so the level value has no effect.
	 */
	private void logAtLevel(String msg, int level) {
	}

	public void logInfoTagged(Object tag, String msg) {
		logInfo(msg);
	}

	public void logInfo(String msg) {
	}

	public void logThrowable(Throwable t) {
	}

	public void logDebugTagged(Object tag, String msg) {
		logDebug(msg);
	}

	public void logDebug(String msg) {
	}

	public void logWarnTagged(Object tag, String msg) {
		logWarn(msg);
	}

	public void logWarn(String msg) {
	}

	public void logErrorTagged(Object tag, String msg) {
		logError(msg);
	}

	public void logError(String msg) {
	}

	public void logVerboseTagged(Object tag, String msg) {
		logVerbose(msg);
	}

	public void logVerbose(String msg) {
	}

}
