/*
 * Applies AdLoadTask's result to DetailActivity on the main thread. Message 0 replaces the
 * placeholder with an AppDetailView, overlays its download bar on rootLayout and marks the
 * activity loaded. Message 1 shows a timeout toast and closes the screen.
 */
package com.calrovio.call.ryjf.sdk.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrovio.call.ryjf.sdk.widget.UiStrings;

final class DetailHandler extends Handler {
	final DetailActivity activity;

	DetailHandler(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch(msg.what){
			case 0:
				// wallAd is non-null here, because AdLoadTask sends 0 only in that case.
				activity.wallListView= new AppDetailView(activity,activity.wallInfos,activity.wallInfo,activity.wallAd,activity.wallAd.adList,DetailActivity.adType);
				activity.wallListView.setVerticalScrollBarEnabled(false);
				activity.wallListView.setHorizontalScrollBarEnabled(false);
				activity.contentLayout.removeAllViews();
				activity.contentLayout.addView(activity.wallListView);
				activity.rootLayout.addView(activity.wallListView.createDownloadBar());
				activity.loaded=true;
				break;
			case 1:
				Toast.makeText(activity, UiStrings.networkTimeoutText, Toast.LENGTH_SHORT).show();
				activity.finish();
				break;
			}
		} catch (Exception e) {
			e.getLocalizedMessage();
		}
		super.handleMessage(msg);
	}
}
