package com.eltaria.other;

/**
 * Callbacks for the stages of one download. Each receives that download's AppDownloadInfo.
 */
public interface TaskCallback {
	void onPrepared(AppDownloadInfo info);

	void onUpdate(AppDownloadInfo info, int progress);

	void onComplete(AppDownloadInfo info);
}
