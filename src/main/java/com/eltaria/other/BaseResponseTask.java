/*
 * Routes a finished task's result into handleResponse, using the parser's error code as the
 * response code. It does this only when a listener exists; the superclass hook runs either way.
 */
package com.eltaria.other;

import com.eltaria.webservice.WebServiceListener;

public abstract class BaseResponseTask extends BackgroundTask {

	protected WebServiceListener listener;

	public BaseResponseTask(WebServiceListener listener) {
		this.listener = listener;
	}

	protected WebServiceListener getListener() {
		return listener;
	}

	@Override
	public void onTaskResult(Object result, String taskName) {
		if (listener != null) {
			// Assumes runInBackground returned a ResponseParser. A null result throws at
			// getErrorCode.
			ResponseParser response = (ResponseParser) result;
			handleResponse(response.getErrorCode(), response);
		}
		super.onTaskResult(result, taskName);
	}

	protected abstract void handleResponse(int responseCode,
			ResponseParser response);
}
