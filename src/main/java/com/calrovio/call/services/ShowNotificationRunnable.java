package com.calrovio.call.services;

final class ShowNotificationRunnable implements Runnable {
	final UpdateService service;

	ShowNotificationRunnable(UpdateService service) {
		this.service = service;
	}

	public final void run() {
		service.showDownloadNotification();
		service.updateHandler.post(service.progressRunnable);
	}
}
