package com.calrovio.call.ryjf.sdk.view;

import android.content.Intent;
import android.view.View;

import com.calrovio.call.ryjf.sdk.download.AppActions;
import com.calrovio.call.ryjf.sdk.util.NetworkChecker;

/**
 * The detail screen's download bar: opens the app once installed, else downloads it.
 */
final class DownloadClickListener implements View.OnClickListener {

	final AppDetailView appView;

	DownloadClickListener(AppDetailView appView) {
		this.appView = appView;
	}

	@Override
	public void onClick(View v) {
		if (NetworkChecker.isInstalled(appView.context, appView.info.packageName)) {
			Intent launch = appView.context.getPackageManager().getLaunchIntentForPackage(appView.info.packageName);
			if (launch != null) {
				appView.context.startActivity(launch);
				return;
			}
		}
		AppActions.instance.onAction(appView.context, appView.info);
	}
}
