package com.calrovio.call.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrovio.call.lm.net.DownloadService;

/**
 * Ends each download of the download service: an app that arrived is recorded and installed, a
 * failed one is tried again a few times; then the next one in the queue starts.
 */
public final class DownloadHandler extends Handler {
	private final DownloadService service;

	public DownloadHandler(DownloadService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		String adUnitId = msg.getData().getString("adunitid");
		if (msg.getData().getInt("requestType") != 0) {
			if (msg.what == 1) {
				DownloadService.sendActionBroadcastFor(service, ActionNames.getActionName(service, adUnitId));
			}
			return;
		}
		if (msg.what == 2) {
			DownloadService.startDownloadFor(service, DownloadService.buildDataFromMessageFor(service, msg), 1000, adUnitId);
			return;
		}
		int state = msg.what == 1 ? 3 : 4;
		String packageName = DownloadService.getCurrentDownloadData().getApiUrl();
		DownloadDatabase.getInstance(service).updateState(packageName, state);
		DownloadService.clearRubish();
		DownloadService.saveIntPreferenceFor(service, packageName, state, service);
		DownloadService.sendStateBroadcastFor(service, ActionNames.getActionName(service, adUnitId), packageName, state);
		if (state == 3) {
			DownloadService.installSoftFor(service);
		}
		DownloadService.triggerNextDownloadFor(service);
	}
}
