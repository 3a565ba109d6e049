package com.eltaria.other;

import org.json.JSONObject;

/**
 * The answer to the detail request: one app record.
 */
public class OfferListResponse extends ResponseParser {
	private AppInfo info;

	@Override
	void onBody(String body) {
		try {
			info = AppInfo.parseResponseData(new JSONObject(body));
		} catch (Exception e) {
			Logger.error("OfferListResponse", e.toString());
		}
	}

	public AppInfo getParser() {
		return info;
	}
}
