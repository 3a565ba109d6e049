/*
 * Ties the web screen's progress dialog to page loading: the dialog is shown with a loading
 * message when a page starts and closed when the page finishes or fails. mailto: links go to an
 * email app through ACTION_SENDTO. Every other URL follows WebViewClient's default handling.
 */
package com.calrovio.call.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrovio.call.R;

final class WebPageClient extends WebViewClient {

	final WebActivity activity;

	WebPageClient(final WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);

		try {
			if ((this.activity.progressDialog != null)
					&& (this.activity.progressDialog.isShowing())) {
				this.activity.progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageStarted(final WebView view, final String url,
			final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		try {
			// The dialog is set up again on each page start, and show is skipped when it is
			// already up, so one dialog covers loads that follow each other.
			this.activity.progressDialog.setMessage(this.activity
					.getString(R.string.wl_progress_loading));
			this.activity.progressDialog.setProgressStyle(0);
			// A new PageCancelListener is attached each time. Its empty onCancel means cancelling
			// hides the dialog without stopping the load.
			this.activity.progressDialog
					.setOnCancelListener(new PageCancelListener(this));

			if (!this.activity.progressDialog.isShowing()) {
				this.activity.progressDialog.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceivedError(final WebView view, final int errorCode,
			final String description, final String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		// Failed loads close the dialog the same way finished ones do.
		try {
			if ((this.activity.progressDialog != null)
					&& (this.activity.progressDialog.isShowing())) {
				this.activity.progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view,
			final String url) {
		boolean rtn = true;

		// For mailto: links the URL is trimmed and sent with ACTION_SENDTO, and returning true
		// keeps the WebView from loading it. With no app to handle it, the exception is printed
		// and the link does nothing.
		if (url.startsWith("mailto:")) {
			rtn = true;
			try {
				this.activity.startActivity(new Intent(Intent.ACTION_SENDTO,
						Uri.parse(url.trim())));
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			// The default returns false, so the WebView loads other URLs in place.
			rtn = super.shouldOverrideUrlLoading(view, url);
		}
		return rtn;
	}
}
