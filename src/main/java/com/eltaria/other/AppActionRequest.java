/*
 * Builds request parameters: addParams writes the app id given to setAppId and a fixed action
 * value into the JSON object it receives.
 */
package com.eltaria.other;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AppActionRequest extends BaseHttpRequest{
	/**
	 * Private and never reassigned in this class, so each request sends action 1.
	 */
	private int action = 1;
	private int appId;
	
	public AppActionRequest(Context context){
		super(context);
	}

	/**
	 * @param appId
	 *            the appId to set
	 */
	public void setAppId(int appId){
		this.appId = appId;
	}
	

	@Override
	protected void addParams(JSONObject jsonObject) throws JSONException{
		jsonObject.put("app_id", appId);
		jsonObject.put("action", action);
	}
}
