/*
 * Runnable that executes the message's HTTP request with an AndroidHttpClient and stores the
 * status code and the UTF-8 body in msg.result. Its finally block closes the client and notifies
 * the message callback, if there is one, even when the request fails.
 */
package com.jallatix.android;

import android.net.http.AndroidHttpClient;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class JallaTixEntryServiceRunnble extends JallaTixRunnable {

	protected JallaTixEntryServiceRunnble(JallaTixMessage msg) {
		super(msg);
	}

	@Override
	public void run() {
		AndroidHttpClient httpClient = AndroidHttpClient.newInstance("JallaTixSDK");
		try {
			HttpResponse response = httpClient.execute(msg.createHttpRequest());
			// Exceptions are swallowed, so after a failure the callback may see no StatusCode, or
			// a StatusCode without a ResponseBody if reading the body threw.
			msg.result.putInt("StatusCode", response.getStatusLine().getStatusCode());
			msg.result.putString("ResponseBody", EntityUtils.toString(response.getEntity(), "UTF-8"));
		} catch (Exception e) {
		} finally {
			if (httpClient != null) {
				httpClient.close();
			}
			if (msg.callback != null) {
				msg.callback.onJallaTixMessageFinish(msg);
			}
		}
		super.run();
	}

}
