package com.calrovio.call.dmwall.data.action;

import android.webkit.WebView;

import com.calrovio.call.dmwall.data.AdInfo;

/** Hears how an offer's landing page in an {@link InAppDialog} goes. */
public interface InAppDialogListener {
	void onLoadSuccess(AdInfo adInfo);

	void onLoadFailed(AdInfo adInfo);

	/** A link of the page that no app could open. */
	void onLoadFailedWithInfo(String url, AdInfo adInfo);

	void onLoadCancelled(AdInfo adInfo);

	/** The offer's failsafe navigation, taken when a link of the page failed. */
	void onRedirectWithInfo(String url, AdInfo adInfo);

	void onClosePageReport(AdInfo adInfo);

	void onVideoAction(String action, String value, AdInfo adInfo);

	void onWebViewLoad(String url, WebView webView, AdInfo adInfo);
}
