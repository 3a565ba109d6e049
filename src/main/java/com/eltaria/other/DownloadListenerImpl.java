package com.eltaria.other;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.eltaria.activity.callMarketActivity;

/**
 * A file the points mall offers for download opens in the browser.
 */
public class DownloadListenerImpl implements DownloadListener {
	final callMarketActivity activity;

	public DownloadListenerImpl(callMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
