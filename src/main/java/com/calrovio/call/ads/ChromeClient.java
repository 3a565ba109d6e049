package com.calrovio.call.ads;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

/**
 * Passes the ad page's console to the log.
 */
final class ChromeClient extends WebChromeClient {
	private final IMWebView view;

	ChromeClient(IMWebView view) {
		this.view = view;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage message) {
		LogUtil.logD(view.tag, message.sourceId() + ":" + message.lineNumber() + " " + message.message());
		return true;
	}
}
