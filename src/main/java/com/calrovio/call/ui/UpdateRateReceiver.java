package com.calrovio.call.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Moves UpdateControlActivity's progress bar on each update_progress broadcast (extra update_rate).
 */
final class UpdateRateReceiver extends BroadcastReceiver {

	final UpdateControlActivity activity;

	UpdateRateReceiver(final UpdateControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		this.activity.progressBar.setProgress(intent.getIntExtra("update_rate", 0));
	}
}
