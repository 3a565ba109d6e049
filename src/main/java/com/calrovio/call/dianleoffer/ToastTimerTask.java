/*
 * Timer job that has the service toast a reminder to allow apps from "unknown sources" in
 * settings.
 */
package com.calrovio.call.dianleoffer;

import java.util.TimerTask;

// 为 DianleOfferHelpService 的引用共享数据
final class ToastTimerTask extends TimerTask {

	final DianleOfferHelpService service;
	
	ToastTimerTask(DianleOfferHelpService service) {
		super();
		this.service = service;
	}
	
	@Override
	public final void run() {
		DianleOfferHelpService.showToast(
				service,
				"请在设置里选择允许安装\"未知来源\"的应用程序");
	}

}
