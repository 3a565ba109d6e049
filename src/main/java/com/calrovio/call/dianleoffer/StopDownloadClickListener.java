/*
 * Dialog button handler that broadcasts a stop_downloading_app action with the download's title
 * and id, then finishes DianleOfferActivity.
 */
package com.calrovio.call.dianleoffer;

import android.content.DialogInterface;
import android.content.Intent;

// 为 DianleOfferActivity 的引用共享数据
final class StopDownloadClickListener implements DialogInterface.OnClickListener {

	final DianleOfferActivity activity;
	private final String title;
	private final int id;
	
	StopDownloadClickListener(DianleOfferActivity activity, String title, int id) {
		this.activity = activity;
		this.title = title;
		this.id = id;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// broadcast_act_end_downloading_app
		Intent cancel_download = new Intent(activity.getPackageName()
				+ "android.intent.action.stop_downloading_app");
		cancel_download.putExtra("title", title);
		cancel_download.putExtra("mId", id);
		activity.sendBroadcast(cancel_download);

		activity.finish();
	}

}
