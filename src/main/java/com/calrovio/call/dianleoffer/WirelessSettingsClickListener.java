/*
 * Click handler that opens the system wireless settings screen from DianleOfferActivity.
 */
package com.calrovio.call.dianleoffer;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

// 为 DianleOfferActivity 的引用共享数据
final class WirelessSettingsClickListener implements View.OnClickListener {

	final DianleOfferActivity activity;
	
	WirelessSettingsClickListener(DianleOfferActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		// FLAG_ACTIVITY_NEW_TASK starts Settings as a new task instead of inside the current one.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

}
