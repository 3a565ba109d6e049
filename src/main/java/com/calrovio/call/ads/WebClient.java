package com.calrovio.call.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Starts the page's script once the page is loaded; mail and phone links go to their apps.
 */
final class WebClient extends WebViewClient {
	private final IMWebView view;

	WebClient(IMWebView view) {
		this.view = view;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		view.initJs();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		return IMWebView.startLocal(webView.getContext(), url);
	}
}
