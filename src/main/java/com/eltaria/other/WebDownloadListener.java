package com.eltaria.other;

import android.webkit.DownloadListener;

/**
 * A download link in the web offer dialog goes to the notification downloader.
 */
class WebDownloadListener implements DownloadListener {
	final WebOfferDialog dialog;

	WebDownloadListener(WebOfferDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		DownloadNotifier.getInstance(dialog.context).startDownload(url);
	}
}
