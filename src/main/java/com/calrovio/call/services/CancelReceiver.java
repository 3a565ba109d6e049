/*
 * Receiver registered by UpdateService for the UPDATE_CANCEL action.
 */
package com.calrovio.call.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 取消service广播接收器
 */
final class CancelReceiver extends BroadcastReceiver {
	final UpdateService service;

	/**
	 * 取消更新广播接收器
	 */
	CancelReceiver(UpdateService service) {
		super();
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {
		String updateCancel = intent.getAction();
		// Stops the periodic progress broadcasts, replaces the download notification, and clears
		// downloading so UpdateThread's read loop stops at its next check.
		if (UpdateService.UPDATE_CANCEL.equals(updateCancel)) {
			service.updateHandler.removeCallbacks(service.progressRunnable);
			service.showUpdateNotification();
			service.downloading = false;
		}
	}
}
