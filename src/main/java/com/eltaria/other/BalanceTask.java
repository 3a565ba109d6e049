/*
 * Runs the balance request in the background and passes only the balance value to the listener.
 */
package com.eltaria.other;

import com.eltaria.webservice.WebServiceListener;

public class BalanceTask extends BaseResponseTask {

	public BalanceTask(WebServiceListener listener) {
		super(listener);
	}

	@Override
	public Object runInBackground(Object... arg0) {
		ResponseParser bean = RequestFactory.createBalanceRequest();
		return bean;
	}

	@Override
	protected void handleResponse(int responseCode, ResponseParser response) {
		Logger.info("BalanceRequestTask", "responseCode:" + responseCode);
		// The cast holds only while the parser built by runInBackground is a BalanceResponse.
		getListener().onResponse(responseCode,
				((BalanceResponse) response).getBalance());
	}
}
