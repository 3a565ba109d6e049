package com.calrovio.call.services;

final class ShowNotificationRunnable implements Runnable {
	final UpdateService service;

	ShowNotificationRunnable(UpdateService service) {
		this.service = service;
	}

	public final void run() {
		// A download that ended within the delay shows no progress.
		if (!service.downloading) {
			return;
		}
		service.showDownloadNotification();
		service.updateHandler.post(service.progressRunnable);
	}
}
