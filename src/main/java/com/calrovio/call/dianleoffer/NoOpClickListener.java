/*
 * Dialog button handler with an empty body: the click changes nothing in DianleOfferActivity.
 */
package com.calrovio.call.dianleoffer;

import android.content.DialogInterface;

// 为 DianleOfferActivity 的引用共享数据
final class NoOpClickListener implements DialogInterface.OnClickListener {

	final DianleOfferActivity activity;
	
	NoOpClickListener(DianleOfferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// do nothing
	}

}
