package com.telvitia.android.cache.ui.web;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvitia.android.cache.web.WebViewHost;
import com.telvitia.android.cache.web.WebViewListener;

/** A web view of the push SDK; off screen it loads a page ahead, into the web cache. Tells its listener when the page has loaded. */
public class MiracleWebView extends WebView {
	public MiracleWebView(Context context, WebViewHost host, int mode, final WebViewListener listener, String gUrl, Object extra) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				listener.onFinish();
			}
		});
	}
}
