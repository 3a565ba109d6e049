package com.telvitia.android.push;

import android.content.Context;

import com.telvitia.android.common.log.Trace;
import com.telvitia.android.net.PushApi;

// 上报推送点击并记录结果
final class ClickTrackTask extends PushWorker {

	final Context context;
	final String rsd;
	final String eParam;
	final int notifyId;

	ClickTrackTask(Context context, String rsd, String eParam, int notifyId) {
		this.context = context;
		this.rsd = rsd;
		this.eParam = eParam;
		this.notifyId = notifyId;
	}

	public final void run() {
		String tempData = PushApi.reportClick(context, rsd, eParam);
		synchronized (lock) {
			if (tempData == null || tempData.equals("")) {
				PushPrefs.savePushClick(context, notifyId, -1);
			} else {
				Trace.d(tempData, new Object[0]);
				PushPrefs.savePushClick(context, notifyId, 1);
			}
		}
	}
}
