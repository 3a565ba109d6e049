/*
 * Runnable that, when run, makes the captured AdResult load the captured URL.
 */
package com.calrovio.call.dmwall.data;

final class LoadUrlTask implements Runnable {

	final AdResult adResult;
	final String url;

	LoadUrlTask(AdResult adResult, String url) {
		this.adResult = adResult;
		this.url = url;
	}

	@Override public final void run() {
		adResult.loadUrl(url);
	}

}
