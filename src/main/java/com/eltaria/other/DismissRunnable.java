package com.eltaria.other;

/**
 * Closes the web offer dialog once its slide-out has played, and tells its listener.
 */
class DismissRunnable implements Runnable {
	final WebOfferDialog dialog;

	DismissRunnable(WebOfferDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
		dialog.listener.stop();
	}
}
