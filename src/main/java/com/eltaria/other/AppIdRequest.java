/*
 * A request whose JSON body, built by BaseHttpRequest, carries the app id under "app_id". The id
 * stays 0 unless setAppId is called first.
 */
package com.eltaria.other;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIdRequest extends BaseHttpRequest {
	
	private int appId;

	public AppIdRequest(Context context) {
		super(context);
	}
	
	public void setAppId(int appId) {
		this.appId = appId;
	}

	@Override
	protected void addParams(JSONObject jb) throws JSONException {
		jb.put("app_id", appId);
	}
	
}
