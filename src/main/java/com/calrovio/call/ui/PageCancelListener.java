/*
 * Cancel listener for WebPageClient's loading dialog. onCancel is empty, so cancelling only closes
 * the dialog and the page keeps loading.
 */
package com.calrovio.call.ui;

import android.content.DialogInterface;

final class PageCancelListener implements DialogInterface.OnCancelListener {

	final WebPageClient client;

	PageCancelListener(final WebPageClient client) {
		this.client = client;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
	}
}
