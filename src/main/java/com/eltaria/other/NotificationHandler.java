package com.eltaria.other;

import android.os.Handler;
import android.os.Message;

/**
 * Turns the download thread's states into notifications: 1 progress, 2 finished.
 */
class NotificationHandler extends Handler {
	final DownloadNotifier notifier;

	NotificationHandler(DownloadNotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			DownloadNotifier.notifyProgress(notifier, (NotificationInfo) msg.obj);
		} else if (msg.what == 2) {
			notifier.notifyDownloadFinished((NotificationInfo) msg.obj);
		}
	}
}
