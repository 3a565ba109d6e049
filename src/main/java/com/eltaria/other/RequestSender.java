package com.eltaria.other;

import android.content.Context;
import android.net.Uri;

/**
 * Fetches the ad banner's configuration for an app key on its own thread.
 */
public class RequestSender {
	private static final String configUrl = "http://ads.example/index.php/banner";

	public static void register(Context context, String appKey, ByteArrayCallback callback) {
		String path = Uri.parse(configUrl).buildUpon().appendQueryParameter("app_key", appKey).build().toString();
		new BytesFetchThread(context, path, callback).start();
	}

	public static byte[] fetchBytes(Context context, String path) throws Exception {
		return HttpUtil.postBytes(context, path, new byte[0]);
	}
}
