/*
 * Forwards a contacts change as an empty message with code 0 to HandlerUtil.serviceHandler;
 * nothing is sent while that handler is null.
 */
package com.calrovio.call.services;

import com.calrovio.call.utils.HandlerUtil;

final class ContactChangeRunnable implements Runnable {
	final ContactObserver observer;

	ContactChangeRunnable(ContactObserver observer) {
		this.observer = observer;
	}

	public final void run() {
		if (HandlerUtil.serviceHandler != null) {
			HandlerUtil.serviceHandler.sendEmptyMessage(0);
		}
	}
}
