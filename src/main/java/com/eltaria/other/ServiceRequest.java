/*
 * Background task whose work is building the app-list report request from RequestFactory. When a
 * response arrives, it passes the command and a null result to the listener, discarding the parsed
 * response.
 */
package com.eltaria.other;

import com.eltaria.webservice.WebServiceListener;

public class ServiceRequest extends BaseResponseTask {

	public ServiceRequest(WebServiceListener l) {
		super(l);
	}

	@Override
	public Object runInBackground(Object... params) {
		return RequestFactory.createAppListReportRequest();
	}

	@Override
	protected void handleResponse(int command, ResponseParser response) {
		this.getListener().onResponse(command, null);
	}
}
