package com.calrovio.call.ryjf.sdk.view;

import android.content.Intent;
import android.view.View;

/**
 * Shares the offer's name and link through the apps that take text.
 */
final class ShareClickListener implements View.OnClickListener {

	final AppDetailView appView;

	ShareClickListener(AppDetailView appView) {
		this.appView = appView;
	}

	@Override
	public void onClick(View v) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, appView.info.name + " " + appView.info.url);
		appView.context.startActivity(Intent.createChooser(send, appView.info.name));
	}
}
