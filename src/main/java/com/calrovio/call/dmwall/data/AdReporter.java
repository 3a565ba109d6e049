package com.calrovio.call.dmwall.data;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONObject;

/** Uploads the user model; its version is kept once the server has taken it. */
class AdReporter {

	static void report(String url, JSONObject model, final String modelV, final Context context) {
		HashMap p = new HashMap();
		p.put("model", model.toString());
		p.put("model_v", modelV);
		HttpRequest.send(url, p, new ResponseCallback() {
			@Override
			public void onConnectionFinished(HttpResponse response) {
				if (response != null && response.getResponseCode() == 200) {
					PrefsStore.saveModelVersion(context, modelV);
				}
			}
		});
	}
}
