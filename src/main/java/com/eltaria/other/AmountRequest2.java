package com.eltaria.other;

import com.eltaria.webservice.WebServiceListener;

public class AmountRequest2 extends BaseResponseTask {

	private float amount;

	public AmountRequest2(float amount, WebServiceListener listener) {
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
