package com.jallatix.android;

import android.app.Activity;
import android.content.Intent;
import android.webkit.DownloadListener;

/**
 * The web ad: loads the ad page of the launching intent ("url"). A download the page starts goes to
 * JallaTixDownloadManager, named by the package of the app the ad offers ("package").
 */
final class JallaTixAdWebView extends JallaTixWebView implements DownloadListener {
	private final Activity activity;
	private final String pageUrl;
	private final String packageName;

	JallaTixAdWebView(Activity activity, Intent intent) {
		super(activity);
		this.activity = activity;
		pageUrl = intent.getStringExtra("url");
		packageName = intent.getStringExtra("package");
		setDownloadListener(this);
		loadUrl(pageUrl);
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		JallaTixDownloadManager.createInstance(activity).download(url, pageUrl, packageName);
	}
}
