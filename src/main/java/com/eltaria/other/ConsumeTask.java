package com.eltaria.other;

import com.eltaria.webservice.WebServiceListener;

public class ConsumeTask extends BaseResponseTask {

	private float amount;

	public ConsumeTask(float amount, WebServiceListener listener) {
		super(listener);

		this.amount = amount;
	}

	@Override
	public Object runInBackground(Object... params) {
		return RequestFactory.createAmountRequest(this.amount);
	}

	@Override
	protected void handleResponse(int action, ResponseParser result) {
		getListener().onResponse(action, ((ActionResponse) result).getAction());
	}
}
