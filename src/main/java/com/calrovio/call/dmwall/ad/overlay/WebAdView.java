package com.calrovio.call.dmwall.ad.overlay;

import android.content.Context;
import android.webkit.WebView;

import com.calrovio.call.dmwall.data.Logger;

/** A WebView for an ad page: loads with a timeout and hands every link to its urlHandler. */
class WebAdView extends WebView {
	static Logger logger = new Logger(WebAdView.class.getSimpleName());

	interface UrlHandler {
		void onUrlIntercepted(String url);
	}

	int timeoutSeconds = 5;
	boolean finished;
	boolean errored;
	boolean stopOnTimeout = true;
	UrlHandler urlHandler;

	WebAdView(Context context, UrlHandler urlHandler) {
		super(context);
		this.urlHandler = urlHandler;
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new PageWebViewClient(this));
		setWebChromeClient(new GeolocationChromeClient(this));
	}

	void load(String url) {
		finished = false;
		errored = false;
		post(new LoadUrlRunnable(this, url));
		new LoadTimeoutThread(this).start();
	}

	/** A page that fails or times out is taken out of sight. */
	private final Runnable hide = new Runnable() {
		@Override
		public void run() {
			setVisibility(GONE);
		}
	};

	void onLoadTimeout() {
		logger.logVerbose("page load timed out");
		post(hide);
	}

	/** Called when the load failed. */
	void finishLoading() {
		finished = true;
		post(hide);
	}

	void onPageLoaded() {
		logger.logInfo("page loaded");
	}
}
