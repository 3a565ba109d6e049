package com.telvitia.android.push;

// 线程任务 PushDisplayTask
class PushDisplayTask implements Runnable {
	final DJPushService service;

	PushDisplayTask(DJPushService djPushService) {
		this.service = djPushService;
	}

	public void run() {
		PushDialogView localPushDialogView = new PushDialogView(
				this.service.context, DJPushService.djpArrayList);
		FloatingWindow floatingWindow = new FloatingWindow(this.service.context,
				localPushDialogView.getView());
		localPushDialogView.setListener(floatingWindow);
		floatingWindow.show();
	}
}
