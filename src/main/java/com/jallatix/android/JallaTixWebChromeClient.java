package com.jallatix.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows page progress in the activity's title bar, and a page's full-screen view (e.g. a video) over the activity. */
public class JallaTixWebChromeClient extends WebChromeClient {
	private final Activity activity;
	private View customView;
	private CustomViewCallback customViewCallback;

	public JallaTixWebChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.setProgress(newProgress * 100);
		activity.setProgressBarIndeterminateVisibility(newProgress < 100);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		if (customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		customView = view;
		customViewCallback = callback;
		((ViewGroup) activity.getWindow().getDecorView()).addView(view, JallaTixActivityContent.COVER_SCREEN_PARAMS);
	}

	public boolean isCustomViewShowing() {
		return customView != null;
	}

	@Override
	public void onHideCustomView() {
		if (customView == null) {
			return;
		}
		((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
		customView = null;
		customViewCallback.onCustomViewHidden();
	}
}
