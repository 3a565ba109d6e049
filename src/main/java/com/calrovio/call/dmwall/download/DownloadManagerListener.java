package com.calrovio.call.dmwall.download;

import com.calrovio.call.dmwall.data.AdInfo;

/** Hears the {@link DownloadManager}: a download asked for twice, an offer's app installed. */
public interface DownloadManagerListener {
	void onDownloadRepeat(AdInfo adInfo);

	void onInstallSuccess(AdInfo adInfo);
}
