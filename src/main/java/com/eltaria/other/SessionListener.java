/*
 * On code 0, posts form fields id and token, built from Config values, to the fixed page in the
 * activity's web view. On any other code it shows the fail view and hides the web view.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.activity.callMarketActivity;
import com.eltaria.webservice.WebServiceListener;

import org.apache.http.util.EncodingUtils;

public class SessionListener extends WebServiceListener {

	final callMarketActivity activity;

	public SessionListener(callMarketActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleSessionResponse(int responseCode, Float param) {
		if (responseCode == 0) {
				Logger.debug(callMarketActivity.getTag(activity),"loadValidSessionUrl---mWebView.hashcode=" + callMarketActivity.getWebView(activity).hashCode());
				// The body is the formatted string as UTF-8 bytes; the values go in exactly as
				// Config holds them.
				callMarketActivity.getWebView(activity).postUrl("https://mjoy.example/index.php/sdk_web/index/index/",
				 EncodingUtils.getBytes(String.format("id=%s&token=%s",
						 new String(Config.getInstance().secretKey),
						 Config.getInstance().channel), "UTF-8"));

		} else {
			Logger.debug(callMarketActivity.getTag(activity), "loadValidSessionUrl DIANJIN_ERROR---responseCode="
					+ responseCode);
			activity.showFailView();
			callMarketActivity.getWebView(activity).setVisibility(View.INVISIBLE);

		}
	}

	@Override
	public void onResponse(int responseCode, Object result) {
		handleSessionResponse(responseCode, (Float) result);
	}

}
