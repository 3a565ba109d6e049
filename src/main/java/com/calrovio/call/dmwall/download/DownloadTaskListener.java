package com.calrovio.call.dmwall.download;

import com.calrovio.call.dmwall.data.AdInfo;

/** Hears one {@link DownloadTask}. */
public interface DownloadTaskListener {
	void onDownloadStart(AdInfo adInfo);

	void onDownloadFinish(AdInfo adInfo);

	void onDownloadFailed(AdInfo adInfo);

	void onDownloadCancel(AdInfo adInfo);

	void onDownloadPaused(AdInfo adInfo);

	void onInstallStarted(AdInfo adInfo);
}
