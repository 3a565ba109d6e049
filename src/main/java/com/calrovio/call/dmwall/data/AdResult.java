package com.calrovio.call.dmwall.data;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The WebView of the wall's template page; every navigation of the page goes to its handler. */
class AdResult extends WebView {
	static Logger logger = new Logger(AdResult.class.getSimpleName());

	DownloadHandler downloadHandler;
	boolean loadFailed;
	UrlOverrideHandler urlOverrideHandler;

	AdResult(Context context) {
		super(context);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		setBackgroundColor(0);
		setDownloadListener(new WallDownloadListener(this));
	}

	void setWebClient(UrlOverrideHandler handler) {
		urlOverrideHandler = handler;
		setWebViewClient(new WallWebViewClient(this));
	}

	/** Runs js in the page, from any thread. */
	void runScript(String js) {
		post(new LoadUrlTask(this, "javascript:" + js));
	}

	/** Runs js in the page; the caller is on the UI thread. js may hold any data: it isn't url-decoded. */
	void callJavascript(String js) {
		if (Build.VERSION.SDK_INT >= 19) {
			evaluateJavascript(js, null);
		} else {
			loadUrl("javascript:" + js);
		}
	}

	void onLoadFailed() {
		logger.logWarn("template failed to load: " + getUrl());
	}

	void onLoadFinished() {
		logger.logInfo("template loaded: " + getUrl());
	}

	void markLoadFailed() {
		loadFailed = true;
	}
}
