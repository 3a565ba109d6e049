package com.eltaria.other;

import android.content.DialogInterface;

/**
 * Negative button of the repeat-download dialog: nothing is downloaded and the dialog closes.
 */
class CancelDownloadListener implements DialogInterface.OnClickListener {
	final OfferAppAdapter adapter;

	CancelDownloadListener(OfferAppAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
