/*
 * Runs on the background thread that DetailActivity.onCreate starts. It stores the loaded ad on
 * the activity, then sends message 0 to the activity's handler, or message 1 when the load returns
 * null.
 */
package com.calrovio.call.ryjf.sdk.view;

import com.calrovio.call.ryjf.sdk.download.AdLoader;

final class AdLoadTask implements Runnable {
	final DetailActivity activity;

	AdLoadTask(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.wallAd=AdLoader.load(activity, activity.wallInfo.id.intValue());
		if(activity.wallAd!=null){
			activity.handler.sendEmptyMessage(0);
		}else{
			activity.handler.sendEmptyMessage(1);
		}
	}
}
