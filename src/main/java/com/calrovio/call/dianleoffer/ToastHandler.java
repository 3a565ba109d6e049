/*
 * Shows a long toast in the service's context with the text under the "toast" key of each
 * message's data bundle; the message's what field plays no part.
 */
package com.calrovio.call.dianleoffer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// 为 DianleOfferHelpService 的引用共享数据
final class ToastHandler extends Handler {

	final DianleOfferHelpService service;
	
	ToastHandler(DianleOfferHelpService service) {
		this.service = service;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		Toast.makeText(service, msg.getData().getString("toast"), Toast.LENGTH_LONG)
				.show();
	}

}
