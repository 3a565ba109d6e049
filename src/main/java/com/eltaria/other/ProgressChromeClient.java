/*
 * Maps page load progress onto the activity's progress bar and keeps its navigation in step with
 * the current URL.
 */
package com.eltaria.other;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.eltaria.activity.callMarketActivity;

public class ProgressChromeClient extends WebChromeClient {
	final callMarketActivity activity;

	public ProgressChromeClient(callMarketActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The bar is hidden at both 0 and 100, so it shows only mid-load. updateNavigation runs
		// only for progress values strictly between them.
		if (newProgress == 0 || newProgress == 100) {
			callMarketActivity.getProgressBar(activity).setVisibility(View.INVISIBLE);
		} else {
			callMarketActivity.getProgressBar(activity).setProgress(newProgress);
			callMarketActivity.getProgressBar(activity).setVisibility(View.VISIBLE);

			callMarketActivity.updateNavigation(activity, view.getUrl());
		}
		Logger.debug(callMarketActivity.getTag(activity), "onProgressChanged--newProgress="
				+ newProgress + "---url=" + view.getUrl());
		super.onProgressChanged(view, newProgress);
	}
}
