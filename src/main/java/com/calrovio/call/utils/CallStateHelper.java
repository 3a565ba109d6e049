package com.calrovio.call.utils;

/**
 * The state a call leaves behind on screen.
 */
public final class CallStateHelper {

	/** The calling dialog is closed when the call service stops. */
	public static void reset() {
		AppStateUtils.hideLoading();
	}
}
