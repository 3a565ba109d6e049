/*
 * Dialog button handler that finishes DianleOfferActivity whichever button was clicked; it touches
 * no other state.
 */
package com.calrovio.call.dianleoffer;

import android.content.DialogInterface;

// 为 DianleOfferActivity 的引用共享数据
final class FinishClickListener implements DialogInterface.OnClickListener {

	final DianleOfferActivity activity;
	
	FinishClickListener(DianleOfferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
