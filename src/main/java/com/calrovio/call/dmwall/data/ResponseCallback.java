package com.calrovio.call.dmwall.data;

interface ResponseCallback {
	/**
	 * A single-method callback that is handed the HttpResponse of a request.
	 */
	public abstract void onConnectionFinished(HttpResponse httpresponse);
}
