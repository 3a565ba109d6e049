package com.eltaria.other;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Spends points (act 2006): the amount to take off the device's balance.
 */
public class AmountRequest extends BaseHttpRequest {
	private float amount;

	public AmountRequest(Context context) {
		super(context);
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	@Override
	protected void addParams(JSONObject parameters) throws JSONException {
		parameters.put("amount", amount);
	}
}
