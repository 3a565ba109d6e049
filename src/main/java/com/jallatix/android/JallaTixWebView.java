package com.jallatix.android;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The SDK's web view: JavaScript on, and links open inside it. */
public class JallaTixWebView extends WebView {
	public JallaTixWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient());
	}
}
