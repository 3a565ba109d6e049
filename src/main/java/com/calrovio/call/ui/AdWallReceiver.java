package com.calrovio.call.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the points a wall has spent (extra "money") and turns them into call credit through
 * AdWallListActivity.requestProject. The spent points come from the DianJin wall (type 1).
 */
final class AdWallReceiver extends BroadcastReceiver {

	final AdWallListActivity activity;

	AdWallReceiver(final AdWallListActivity activity, final byte unused) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		int money = intent.getIntExtra("money", 0);
		if (money > 0) {
			AdWallListActivity.requestProject(this.activity, money, 1);
		}
	}
}
