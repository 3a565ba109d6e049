/*
 * Handles page JavaScript for the web screen. Console messages go to the default handling, and
 * alert() shows its text as a short toast instead of a dialog.
 */
package com.calrovio.call.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

final class WebViewChromeClient extends WebChromeClient {

	final WebActivity activity;

	WebViewChromeClient(final WebActivity activity) {
		this.activity = activity;
	}

	public void onConsoleMessage(final String message, final int lineNumber,
			final String sourceID) {
		String log = "invoked: onConsoleMessage() - " + sourceID + ":"
				+ lineNumber + " - " + message;
		super.onConsoleMessage(message, lineNumber, sourceID);
	}

	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		String log = "onJsAlert: " + message;

		Toast.makeText(this.activity.context, message, Toast.LENGTH_SHORT).show();
		// confirm lets the waiting script continue. Returning true tells the WebView the alert was
		// handled, so it shows no dialog of its own.
		result.confirm();
		return true;
	}
}
