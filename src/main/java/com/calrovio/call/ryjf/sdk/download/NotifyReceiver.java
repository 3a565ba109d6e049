package com.calrovio.call.ryjf.sdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The download notification's broadcasts: a tap (NOTIFY_DOWNLOADING_CANCEL) or clearing it
 * (NOTIFY_CANCEL) cancels that download.
 */
public final class NotifyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int id = "com.emar.escore.sdk.NOTIFY_CANCEL".equals(intent.getAction())
				? intent.getIntExtra("notify_clear_id", -1) : intent.getIntExtra("notify_downloading_id", -1);
		if (id != -1 && com.calrovio.call.ryjf.core.SdkConfig.cache != null) {
			AppActions.instance.cancelDownload(id);
		}
	}
}
