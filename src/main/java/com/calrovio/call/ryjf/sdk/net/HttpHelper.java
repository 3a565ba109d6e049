package com.calrovio.call.ryjf.sdk.net;

import android.content.Context;

public final class HttpHelper {

	private HttpHelper() {
	}

	public static byte[] post(Context context, String url, String body) {
		return HttpUtil.fetch(context, url, body);
	}
}
