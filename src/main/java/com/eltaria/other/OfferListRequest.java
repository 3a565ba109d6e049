package com.eltaria.other;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The detail request (act 2021) of one offer: its app id and its ad id.
 */
public class OfferListRequest extends BaseHttpRequest {
	private int appId;
	private int advId;

	public OfferListRequest(Context context) {
		super(context);
	}

	public void setPage(int appId) {
		this.appId = appId;
	}

	public void setCount(int advId) {
		this.advId = advId;
	}

	@Override
	protected void addParams(JSONObject json) throws JSONException {
		json.put("app_id", appId);
		json.put("adv_id", advId);
	}
}
