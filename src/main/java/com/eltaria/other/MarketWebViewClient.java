/*
 * Drives callMarketActivity's web view through its loading callbacks. A finished page shows the
 * view and sets the activity title, and errors switch to the fail view. A URL ending in
 * /a/action=1 leads to loadValidSession. Status checks are split by platform level: below API 14
 * they run in onPageStarted, from 14 on they run in shouldOverrideUrlLoading.
 */
package com.eltaria.other;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltaria.activity.callMarketActivity;
import com.eltaria.activity.StatusChecker;

public class MarketWebViewClient extends WebViewClient {

	final callMarketActivity activity;

	public MarketWebViewClient(callMarketActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		Logger.debug("onFormResubmission", "onFormResubmission");
		// The resubmission is always sent without asking, so reloading a page that was POSTed
		// repeats the POST.
		resend.sendToTarget();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		callMarketActivity.getWebView(activity).setVisibility(View.VISIBLE);
		// An empty title, or one starting with "404" (e.g. "404 Not Found"), falls back to the
		// fixed title.
		if (TextUtils.isEmpty(view.getTitle()) || view.getTitle().startsWith("404")) {
			callMarketActivity.getTitleView(activity).setText("点金商城");
		} else {
			callMarketActivity.getTitleView(activity).setText(view.getTitle());
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Logger.debug(callMarketActivity.getTag(activity), "onPageStarted  url=" + url);
		// Below API 14, each started page gets a StatusChecker here, and only the session URL is
		// hidden.
		if (Build.VERSION.SDK_INT < 14) {
			new StatusChecker(activity, callMarketActivity.getWebView(activity), url).executeNew();
			if (!url.endsWith("/a/action=1")) {
				Logger.debug(callMarketActivity.getTag(activity), "mWebView.setVisibility(View.VISIBLE);  url=" + url);
				callMarketActivity.getWebView(activity).setVisibility(View.VISIBLE);
			} else {
				Logger.debug(callMarketActivity.getTag(activity), "mWebView.setVisibility(View.INVISIBLE)  url=" + url);
				callMarketActivity.getWebView(activity).setVisibility(View.INVISIBLE);
			}
		}
		// This check runs on every platform level. Below API 14 the session URL is therefore both
		// hidden and followed by loadValidSession.
		if (url.endsWith("/a/action=1")) {
			Logger.debug(callMarketActivity.getTag(activity), "onPageStarted  invlid sessionid   url=" + url);
			callMarketActivity.loadValidSession(activity);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// The superclass is given the activity's web view, not the view argument.
		super.onReceivedError(callMarketActivity.getWebView(activity), errorCode, description, failingUrl);
		Logger.error(callMarketActivity.getTag(activity), "onReceivedError");
		activity.showFailView();
		// Hidden after showFailView so only the fail view stays visible; the debug line that
		// follows therefore logs false.
		callMarketActivity.getWebView(activity).setVisibility(View.INVISIBLE);
		Logger.debug(callMarketActivity.getTag(activity), new StringBuilder("onReceivedError---mWebView.getVisibility() == View.VISIBLE").append(
				callMarketActivity.getWebView(activity).getVisibility() == View.VISIBLE).toString());

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.debug(callMarketActivity.getTag(activity), "shouldOverrideUrlLoading---url=" + url);
		// From API 14 the session URL is never loaded; loadValidSession runs instead. Below 14 it
		// is loaded normally, and onPageStarted catches it.
		if (url.endsWith("/a/action=1") && Build.VERSION.SDK_INT >= 14) {
			callMarketActivity.loadValidSession(activity);
		} else {
			view.loadUrl(url);
		}

		if (Build.VERSION.SDK_INT >= 14) {
			if (!url.endsWith("/a/action=1")) {
				// Runs for every non-session URL, after loadUrl has already been called.
				new StatusChecker(activity, callMarketActivity.getWebView(activity), url).executeNew();
			}
		}
		// Returning true after loading the URL here keeps every link inside this WebView.
		return true;
	}

}
