package com.calrovio.call.ryjf.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calrovio.call.ryjf.sdk.download.AppActions;

/**
 * On PACKAGE_ADDED, hands the new package to AppActions, which rewards an offer installed from the
 * wall.
 */
final class PackageReceiver extends BroadcastReceiver {

	final SdkEngine engine;

	PackageReceiver(SdkEngine engine) {
		this.engine = engine;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String data = intent.getDataString();
		if (data == null || SdkConfig.cache == null) {
			return;
		}
		AppActions.instance.resumeByPackage(context, data.startsWith("package:") ? data.substring(8) : data);
	}
}
