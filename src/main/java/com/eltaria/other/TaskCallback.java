/*
 * Three callbacks that each receive an AppDownloadInfo; onFinished also gets an int result.
 */
package com.eltaria.other;

public interface TaskCallback {
	void onPrepared(AppDownloadInfo info);

	void onFinished(AppDownloadInfo info, int result);

	void onProgress(AppDownloadInfo info);
}
