/*
 * Turns the decoded response body into a JSON object and then a MoreRewardBean; on invalid JSON
 * the data field is left as it was.
 */
package com.eltaria.other;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse extends ResponseParser {

	private MoreRewardBean data;

	@Override
	void onBody(String body) {
		try {
			JSONObject object = new JSONObject(body);
			data = MoreRewardBean.fromJson(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public MoreRewardBean getData() {
		return data;
	}

}
