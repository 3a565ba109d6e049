/*
 * Parses the server's JSON reply into the shared Config singleton: a non-empty sessionid fills the
 * session fields, and any other reply is read as a public key.
 */
package com.eltaria.other;

import android.content.Context;
import android.text.TextUtils;

import com.eltaria.DianJinPlatform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器的响应数据类，通过此对象得到Sessionid
 * 
 */
public class SessionResponseHandler extends ResponseParser {
	@Override
	void onBody(String rawData) {
		Logger.debug(SessionResponseHandler.class.getSimpleName(),
				"response data received");
		try {
			JSONObject jsonObj = new JSONObject(rawData);
			// A missing sessionid gives an empty string, so the reply takes the else branch.
			String sessionIdString = jsonObj.optString("sessionid");
			if(!TextUtils.isEmpty(sessionIdString)){
				Logger.info("sessionIdString", "sessionIdString received");
				// The key bytes come from getBytes with the platform default charset.
				Config.getInstance().secretKey = jsonObj
						.optString("sessionid").getBytes();
				Config.getInstance().channel = jsonObj.optString("token");
				// Only the value 1 sets the flag; 0, a missing field or a non-number clears it.
				Config.getInstance().debugMode = jsonObj.optInt("is_show_shop") == 1;
			}
			else{
				Config.getInstance().token = jsonObj.optString("publickey");
				// Kept where initialize reads the key on the next start.
				DianJinPlatform.sContext.getSharedPreferences("publickey", Context.MODE_PRIVATE).edit()
						.putString("key", Config.getInstance().token).commit();
				Logger.info("sessionIdString", "publickey="+Config.getInstance().token);
			}

		} catch (JSONException e) {
			// Only the constructor can throw, so malformed JSON leaves Config unchanged.
			e.printStackTrace();
		}
	}
}
