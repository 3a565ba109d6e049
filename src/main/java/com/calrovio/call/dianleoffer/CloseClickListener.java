/*
 * Click handler that closes DianleOfferActivity by finishing it, whichever view it is attached to.
 */
package com.calrovio.call.dianleoffer;

import android.view.View;

// 为 DianleOfferActivity 的引用共享数据
final class CloseClickListener implements View.OnClickListener {

	final DianleOfferActivity activity;
	
	CloseClickListener(DianleOfferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
