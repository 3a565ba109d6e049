/*
 * Parses a response body as JSON and keeps its integer "action" field, which callers read through
 * getAction.
 */
package com.eltaria.other;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务下发action 返回实体;
 * 
 *
 */
public class ActionResponse extends ResponseParser {
	private int action;

	public ActionResponse() {
	}

	public int getAction() {
		return this.action;
	}

	@Override
	void onBody(String body) {
		try {
			JSONObject json = new JSONObject(body);
			// On malformed JSON or a missing key, the stack trace is printed and action keeps its
			// prior value, which is 0 if it was never set.
			this.action = json.getInt("action");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
