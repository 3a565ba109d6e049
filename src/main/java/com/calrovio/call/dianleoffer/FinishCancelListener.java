/*
 * Dialog cancel handler: when the dialog is cancelled instead of answered, DianleOfferActivity is
 * finished too.
 */
package com.calrovio.call.dianleoffer;

import android.content.DialogInterface;

// 为 DianleOfferActivity 的引用共享数据
final class FinishCancelListener implements DialogInterface.OnCancelListener {

	final DianleOfferActivity activity;
	
	FinishCancelListener(DianleOfferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
