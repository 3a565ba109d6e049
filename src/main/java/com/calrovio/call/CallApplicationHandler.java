/*
 * Handler tied to a CallApplication that stores the application reference and hands every message
 * straight to the base Handler without acting on it.
 */
package com.calrovio.call;

import android.os.Handler;
import android.os.Message;

/**
 * Handler of the application.
 */
public final class CallApplicationHandler extends Handler {
	final CallApplication application;

	public CallApplicationHandler(CallApplication callApplication) {
		this.application = callApplication;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
