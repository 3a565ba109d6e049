/*
 * Timer job for one ad. If the app holds the launcher's INSTALL_SHORTCUT permission and the ad's
 * shortcut flag is "true", the service creates a shortcut for the ad's package. Then any download
 * notification recorded for that package is cancelled.
 */
package com.calrovio.call.dianleoffer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.TimerTask;

// 为 DianleOfferHelpService 的引用共享数据
final class ShortcutTimerTask extends TimerTask {

	final DianleOfferHelpService service;
	private final AdInfo task;
	
	ShortcutTimerTask(DianleOfferHelpService service, AdInfo task) {
		super();
		this.service = service;
		this.task = task;
	}
	
	@Override
	public final void run() {
		// Exceptions from the shortcut step are swallowed, so the notification is still cleared.
		try {
			if (service.getPackageManager().checkPermission(
					"com.android.launcher.permission.INSTALL_SHORTCUT",
					service.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
				if (task.getAdShortcut().equals("true")) {
					DianleOfferHelpService.createShortcut(service,
							task.getPackName());
				}
			}
		} catch (Exception ignore) {
		}

		Integer notificationId = DownloadTask.getNotificationIds()
				.get(task.getPackName());
		if (notificationId != null) {
			((NotificationManager) service
					.getSystemService(Context.NOTIFICATION_SERVICE))
					.cancel(notificationId.intValue());
		}
	}

}
