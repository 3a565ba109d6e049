/*
 * Dialog button handler that finishes DianleOfferActivity at once, whatever button was pressed and
 * whatever dialog it belongs to.
 */
package com.calrovio.call.dianleoffer;

import android.content.DialogInterface;

// 为 DianleOfferActivity 的引用共享数据
final class ExitClickListener implements DialogInterface.OnClickListener {

	final DianleOfferActivity activity;
	
	ExitClickListener(DianleOfferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 直接退出
		activity.finish();
	}

}
